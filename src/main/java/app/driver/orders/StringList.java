/*
 * Gson model whose items list maps to the JSON field "list".
 */
package app.driver.orders;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class StringList {
    @SerializedName("list")
    public ArrayList<String> items;

    public StringList() {}

    public StringList(int i) {}
}
