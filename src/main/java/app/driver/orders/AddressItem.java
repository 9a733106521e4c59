/*
 * Holds one stop of an order's route for display: the text shown for it, the socket address point
 * it came from, and helpers that turn that point into a map coordinate and a one-line note of
 * porch, flat and comment. OrderStore builds one of these for each kept route address and stores
 * them in the order's states list.
 */
package app.driver.orders;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_AddressPoint;

public final class AddressItem {
    public int sortIndex;
    public String displayName;
    public WS_AddressPoint point;
    public final String text;
    public String info;
    public boolean hasPickupPoint = false;

    public AddressItem(String str) {
        this.sortIndex = 0;
        this.text = str;
    }

    /**
     * Each non-empty part of the point's info is appended with ", " after it, and the last
     * separator is cut off at the end. For example, porch "3", no flat and comment "gate" give the
     * porch label, then "3, gate". The result is null when there is no point, no info, or all
     * three parts are empty.
     */
    public final String getInfoDescription() {
        Context context = App.instance.container.context;
        if (point != null && point.getInfo() != null) {
            WS_AddressPoint.Info info = point.getInfo();
            String porch = info.porch;
            String flat = info.flat;
            String comment = info.comment;

            String result1;
            if (porch != null && !porch.isEmpty()) {
                result1 = context.getString(R.string.address_porch) + porch + ", ";
            } else {
                result1 = "";
            }
            String result2;
            if (flat != null && !flat.isEmpty()) {
                result2 = (new StringBuilder()).append(result1).append(context.getString(R.string.address_flat)).append(flat).append(", ").toString();
            } else {
                result2 = result1 + "";
            }
            String result3;
            if (comment != null && !comment.isEmpty()) {
                result3 = result2 + comment + ", ";
            } else {
                result3 = result2 + "";
            }
            if ("".equals(result3)) {
                return null;
            }
            // Drop the trailing ", "
            return result3.substring(0, result3.length() - 2);
        }

        return null;
    }

    public final LatLng getLatLng() {
        // Element 1 of the coordinates is passed as the latitude and element 0 as the longitude. A
        // missing point, missing array or empty array gives null.
        if (point != null && point.point != null && point.point.coordinates != null && point.point.coordinates.length != 0) {
            return new LatLng(point.point.coordinates[1], point.point.coordinates[0]);
        } else {
            return null;
        }
    }
}
