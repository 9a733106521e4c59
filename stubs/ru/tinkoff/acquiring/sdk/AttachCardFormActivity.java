// Stand-in for ru.tinkoff.acquiring.sdk.AttachCardFormActivity (Tinkoff acquiring SDK 1.x, not
// served here). Attaching a card is done by the acquiring service, which is not reachable here:
// the form reads no key from its extras, attaches nothing and closes at once as cancelled.
package ru.tinkoff.acquiring.sdk;

import android.app.Activity;
import android.os.Bundle;

public class AttachCardFormActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
