// Stand-in for com.freshchat.consumer.sdk.util.cn (Freshchat SDK, not served here): the locale of
// the app's language and the text direction that follows it.
package com.freshchat.consumer.sdk.util;

import android.content.Context;
import android.view.View;

import java.util.Locale;

public final class cn {

    private cn() {
    }

    /** Text follows the direction of the locale. */
    public static int a() {
        return View.TEXT_DIRECTION_LOCALE;
    }

    /** The locale of the app's resources, which follow the language the driver chose. */
    public static Locale cd(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
