/*
 * Builds a one-line phone description. For example, manufacturer M, model X, release 13 and SDK 33
 * give "M X, Android 13 (API 33)".
 */
package device;

import android.os.Build;

/**
 * Describes the phone, for the track log written when the taximeter starts.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String describe() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
