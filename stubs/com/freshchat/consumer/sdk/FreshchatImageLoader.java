// Stand-in for com.freshchat.consumer.sdk.FreshchatImageLoader (Freshchat SDK, not served here):
// what loads the images of the SDK's screens into their views. No loader is registered (see
// util.cj), as nothing of the app shows those screens.
package com.freshchat.consumer.sdk;

import android.widget.ImageView;

public interface FreshchatImageLoader {

    void load(FreshchatImageLoaderRequest request, ImageView view);
}
