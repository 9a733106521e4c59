/*
 * Immutable-reference holder for a raw stands list, with a toString that prints it; the list
 * itself is stored as given, not copied.
 */
package app.map2;

import java.util.ArrayList;

public final class MapInfo {

    /**
     * The caller's list object itself, so later changes the caller makes to it show through here
     * and in toString.
     */
    public final ArrayList stands;

    public MapInfo(ArrayList standsList) {
        this.stands = standsList;
    }

    // Never equal to anything, not even to itself.
    @Override
    public final boolean equals(Object other) {
        return false;
    }

    @Override
    public final String toString() {
        return "MapInfo(stands=" + this.stands + ")";
    }
}
