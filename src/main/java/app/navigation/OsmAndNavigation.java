/*
 * Opens an app-specific navigate URI for a car route between two named points, sent as a VIEW
 * intent. It puts the start and destination coordinates, both names, a fixed osrm_car profile and
 * force=false into a map. It then joins them into a query string.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public abstract class OsmAndNavigation {
    public static void startOsmAndNavigation(String string, double d, double d2, String string2, double d3, double d4, Context context) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Coordinates are written with String.valueOf, so 55.75 becomes "55.75".
        hashMap.put("start_lat", String.valueOf(d));
        hashMap.put("start_lon", String.valueOf(d2));
        hashMap.put("start_name", string);
        hashMap.put("dest_lat", String.valueOf(d3));
        hashMap.put("dest_lon", String.valueOf(d4));
        hashMap.put("dest_name", string2);
        hashMap.put("profile", "osrm_car");
        hashMap.put("force", String.valueOf(false));
        StringBuilder stringBuilder = new StringBuilder("osmand.api://");
        stringBuilder.append("navigate");
        if (hashMap.size() > 0) {
            stringBuilder.append("?");
            // HashMap iteration order decides the order of the parameters in the query, not the
            // order of the put calls.
            for (String string3 : hashMap.keySet()) {
                stringBuilder.append(string3);
                stringBuilder.append("=");
                stringBuilder.append(Uri.encode(hashMap.get(string3)));
                stringBuilder.append("&");
            }
            // Removes the trailing "&" from the last pass, so "a=1&b=2&" becomes "a=1&b=2".
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        // Values are URL encoded, so names containing "&" or "=" do not change the
        // query.
        Uri uri = Uri.parse(stringBuilder.toString());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(0);
        context.startActivity(intent);
    }
}
