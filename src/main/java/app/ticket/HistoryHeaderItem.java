/*
 * Header entry among HistoryItem2 items, compared by value: equals matches on both itemId and
 * isActive. hashCode folds the long id as Long.hashCode does and adds 1231 or 1237 for the flag.
 * For itemId 5 and active, the hash is 5*31+1231 = 1386, and toString gives "Header(itemId=5,
 * isActive=true)".
 */
package app.ticket;

public final class HistoryHeaderItem extends HistoryItem2 {
    public final boolean isActive;
    public final long itemId;

    public HistoryHeaderItem(long itemId, boolean isActive) {
        this.itemId = itemId;
        this.isActive = isActive;
    }

    @Override
    public final long getItemId() {
        return this.itemId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryHeaderItem) || ((HistoryHeaderItem) obj).itemId != this.itemId
                || ((HistoryHeaderItem) obj).isActive != this.isActive) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long j = this.itemId;
        return (((int) (j ^ (j >>> 32))) * 31) + (this.isActive ? 1231 : 1237);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Header(itemId=");
        sb.append(this.itemId);
        sb.append(", isActive=");
        return sb.append(this.isActive).append(")").toString();
    }
}
