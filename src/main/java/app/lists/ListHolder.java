/*
 * Keeps three ArrayList references together in final fields, stored exactly as they were passed to
 * the constructor.
 */
package app.lists;

import java.util.ArrayList;

public final class ListHolder {
    public final ArrayList first;

    public final ArrayList second;

    public final ArrayList third;

    public ListHolder(ArrayList first, ArrayList second, ArrayList third) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
