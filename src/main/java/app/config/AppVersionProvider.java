/*
 * Reads the app's version name through the stored context's package manager and returns "0.0.0"
 * when it cannot be read.
 */
package app.config;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionProvider {

    public final Context context;

    public AppVersionProvider(Context context) {
        this.context = context;
    }

    public final String getVersionName() {
        Context context = this.context;
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "0.0.0";
        } catch (PackageManager.NameNotFoundException | NullPointerException unused) {
            return "0.0.0";
        }
    }
}
