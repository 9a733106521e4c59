package app.gallery;

import java.util.List;

public final class PhotoState {
    public final List itemsList;

    public PhotoState(List itemsList) {
        this.itemsList = itemsList;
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
