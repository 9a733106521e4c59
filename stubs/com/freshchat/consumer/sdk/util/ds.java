// Stand-in for com.freshchat.consumer.sdk.util.ds (Freshchat SDK, not served here): text checks.
package com.freshchat.consumer.sdk.util;

public final class ds {

    private ds() {
    }

    /** True for null or empty text. */
    public static boolean c(String text) {
        return text == null || text.isEmpty();
    }

    /** True for text with at least one character. */
    public static boolean a(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
