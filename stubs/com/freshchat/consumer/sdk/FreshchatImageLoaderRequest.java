// Stand-in for com.freshchat.consumer.sdk.FreshchatImageLoaderRequest (Freshchat SDK, not served
// here): an image to load, by address, at a target size; a_2 builds one.
package com.freshchat.consumer.sdk;

public class FreshchatImageLoaderRequest {

    private final String url;
    private final int width;
    private final int height;

    private FreshchatImageLoaderRequest(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public static class a_2 {
        private final String url;
        private int width;
        private int height;

        public a_2(String url) {
            this.url = url;
        }

        /** The size to load the image at, in pixels. */
        public a_2 a(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public FreshchatImageLoaderRequest a() {
            return new FreshchatImageLoaderRequest(url, width, height);
        }
    }
}
