// Stand-in for com.freshchat.consumer.sdk.util.aj (Freshchat SDK, not served here): logs an error
// that was caught and not passed on.
package com.freshchat.consumer.sdk.util;

import android.util.Log;

public final class aj {

    private aj() {
    }

    public static void a(Exception exception) {
        Log.e("Freshchat", "caught", exception);
    }
}
