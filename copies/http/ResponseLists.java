/*
 * Holds two mutable raw lists, items and extras, each created empty with every instance.
 */
package http;

import java.util.ArrayList;

public final class ResponseLists {
    public final ArrayList items = new ArrayList<>();
    public final ArrayList extras = new ArrayList<>();
}
