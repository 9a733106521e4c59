// Stand-in for ru.tinkoff.acquiring.sdk.nfc.AsdkNfcScanActivity (Tinkoff acquiring SDK 1.x, not
// served here): the screen that reads a bank card over NFC. The card reader it drives is not in
// this tree (only its pieces' callers are), so no card is read: it closes at once as cancelled.
package ru.tinkoff.acquiring.sdk.nfc;

import android.app.Activity;
import android.os.Bundle;

public class AsdkNfcScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
