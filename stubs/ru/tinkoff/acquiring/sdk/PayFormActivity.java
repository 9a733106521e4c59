// Stand-in for ru.tinkoff.acquiring.sdk.PayFormActivity (Tinkoff acquiring SDK 1.x, not served
// here). Payment goes through the acquiring service, which is not reachable here: the form passes
// no payment and closes at once as cancelled. The fields are those its card form reads: the
// saved cards (none, as none can be fetched), the selected card (none) and the results of
// requests still pending.
package ru.tinkoff.acquiring.sdk;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public class PayFormActivity extends FragmentActivity {

    /** The customer's saved cards; null while none were fetched. */
    public List<Card> f0;

    /** The card chosen for the payment; null for a new card. */
    public Card g0;

    /** Results of requests made by the form's fragments, by request code. */
    public final Lazy<FragmentsCommunicator.PendingResults> a0 =
            LazyKt.lazy(FragmentsCommunicator.PendingResults::new);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
