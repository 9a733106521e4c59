/*
 * Wraps the driver's session preferences file. It reads the stored identity and secret, and logout
 * clears them with other session keys after resetting the Freshchat user. prefs and preferences
 * refer to the same object.
 */
package app.driver.orders;

import android.content.Context;
import android.content.SharedPreferences;

import com.freshchat.consumer.sdk.Freshchat;

public final class SessionStore {
    public final Context context;
    public final SharedPreferences prefs;
    // The same preferences under the name the settings and main screens use.
    public final SharedPreferences preferences;

    public SessionStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("com.aldera.hive.taxi.android.driver.mobile", Context.MODE_PRIVATE);
        this.preferences = prefs;
    }

    /**
     * Removes five keys in a single apply. Any other keys in the file stay.
     */
    public final void logout() {
        Freshchat.resetUser(context);
        prefs.edit()
                .remove("identity")
                .remove("secret")
                .remove("other")
                .remove("organizationPackage")
                .remove("LOCAL_SERVERS")
                .apply();
    }

    public final String getIdentity() {
        return prefs.getString("identity", null);
    }

    public final String getSecret() {
        return prefs.getString("secret", null);
    }
}
