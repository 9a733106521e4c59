// Stand-in for com.freshchat.consumer.sdk.util.w_2 (Freshchat SDK, not served here): list checks
// that take null for an empty list.
package com.freshchat.consumer.sdk.util;

import java.util.List;

public final class w_2 {

    private w_2() {
    }

    /** True for a list with at least one element. */
    public static boolean a(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** The size, 0 for null. */
    public static int b(List<?> list) {
        return list != null ? list.size() : 0;
    }

    /** True for null or an empty list. */
    public static boolean e(List<?> list) {
        return list == null || list.isEmpty();
    }
}
