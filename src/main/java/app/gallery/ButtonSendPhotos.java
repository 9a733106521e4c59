/*
 * Photo-list item for the send-photos button, carrying a slot type and an enabled flag; equality,
 * hashing and toString are all derived from both fields.
 */
package app.gallery;

public final class ButtonSendPhotos extends PhotoItem2 {
    public final PhotoSlot itemType;
    public final boolean enabled;

    public ButtonSendPhotos(PhotoSlot itemType, boolean enabled) {
        // Passes a null title to PhotoItem2, so this item has no title.
        super(null);
        this.itemType = itemType;
        this.enabled = enabled;
    }

    @Override
    public final PhotoSlot getItemType() {
        return itemType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof ButtonSendPhotos))
            return false;

        ButtonSendPhotos other = (ButtonSendPhotos) obj;
        if (this.itemType != other.itemType)
            return false;

        return this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // Uses the Boolean.hashCode constants: 31 times the slot's hash plus 1231 when enabled or
        // 1237 when not, so the two states of one slot hash differently.
        return (this.itemType.hashCode() * 31) + (this.enabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ButtonSendPhotos(itemType=");
        sb.append(itemType);

        sb.append(", isEnabled=");
        sb.append(enabled);
        sb.append(")");

        return sb.toString();
    }
}
