/*
 * Starts turn-by-turn navigation to the coordinates d and d2 with a google.navigation VIEW intent
 * that is limited to one app package.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class NavitelNavigation {
    public static void navigateTo(Context context, double d, double d2) {
        Uri uri = Uri.parse("google.navigation:ll=" + d + "," + d2);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setPackage("com.navitel");
        // If that package is not installed, startActivity throws ActivityNotFoundException, and
        // nothing here catches it.
        context.startActivity(intent);
    }
}
