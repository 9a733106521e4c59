// Stand-in for com.freshchat.consumer.sdk.Freshchat (Freshchat support-chat SDK), which no
// registry here serves. Support chat is a remote service that is not reachable here: no user is
// kept, no push token is kept, and no conversation screen is shown.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

public class Freshchat {

    private static final String TAG = "Freshchat";

    private static Freshchat instance;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    /** The token is not kept: there is no chat service to register it with. */
    public void setPushRegistrationToken(String token) {
    }

    /** Nothing of a chat user is stored here, so there is nothing to reset. */
    public static void resetUser(Context context) {
    }

    /** The support chat service is not reachable, so no conversation list can be shown. */
    public static void showConversations(Context context) {
        Log.w(TAG, "support chat service not reachable; no conversations to show");
    }
}
