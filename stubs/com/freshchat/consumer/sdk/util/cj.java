// Stand-in for com.freshchat.consumer.sdk.util.cj (Freshchat SDK, not served here): gives the
// image loader registered with the SDK. Nothing of the app registers one, so there is none.
package com.freshchat.consumer.sdk.util;

import com.freshchat.consumer.sdk.FreshchatImageLoader;

public final class cj {

    private cj() {
    }

    public static FreshchatImageLoader jS() {
        return null;
    }
}
