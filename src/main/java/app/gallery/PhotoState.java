/*
 * Holds the photo-item list for the gallery screen and prints it in toString.
 */
package app.gallery;

import java.util.List;

public final class PhotoState {
    public final List<PhotoItem2> itemsList;

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through this
     * state.
     */
    public PhotoState(List<PhotoItem2> itemsList) {
        this.itemsList = itemsList;
    }

    /** The list under the name the inspection screen uses. */
    public List<PhotoItem2> getItems() {
        return itemsList;
    }

    @Override
    public final boolean equals(Object obj) {
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("State(itemsList=");
        sb.append(itemsList);
        sb.append(")");

        return sb.toString();
    }
}
