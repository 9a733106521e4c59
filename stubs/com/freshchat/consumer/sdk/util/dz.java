// Stand-in for com.freshchat.consumer.sdk.util.dz (Freshchat SDK, not served here): platform
// checks.
package com.freshchat.consumer.sdk.util;

import android.os.Build;

public final class dz {

    private dz() {
    }

    /** Whether views take a text alignment and direction (API 17 and later). */
    public static boolean kn() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
