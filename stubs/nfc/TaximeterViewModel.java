// Stand-in for an internal of the Tinkoff core NFC library (not served here) that the decompiler
// renamed into package nfc. Only the tree's ru.tinkoff.core.nfc2.BaseNfcActivity, itself an SDK copy
// that nothing of the app extends or starts, makes it; it holds what it is given and does nothing
// else.
// Registered for the application's activity events, to none of which it reacts.
package nfc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class TaximeterViewModel implements Application.ActivityLifecycleCallbacks {
    public final BackIconContent content;

    public TaximeterViewModel(BackIconContent content) {
        this.content = content;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
