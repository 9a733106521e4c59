/*
 * Immutable value of three boolean tags with field-by-field equality, a matching hash and a
 * readable string form.
 */
package app.tickets;

public final class DriverTags {

    public final boolean isPassenger, isCargo, isPackage;

    public DriverTags(boolean isPassenger, boolean isCargo, boolean isPackage) {
        this.isPassenger = isPassenger;
        this.isCargo     = isCargo;
        this.isPackage   = isPackage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // null and objects of any other type are never equal.
        if (!(obj instanceof DriverTags)) return false;
        DriverTags tags=(DriverTags)obj;
        if (this.isPassenger != tags.isPassenger) return false;
        if (this.isCargo != tags.isCargo) return false;
        return this.isPackage == tags.isPackage;
    }

    @Override
    public int hashCode() {
        // Uses 1231 for true and 1237 for false, folded with 31; e.g. all false gives
        // (1237*31+1237)*31+1237 = 1228341.
        int hashCode = ((this.isPassenger ? 1231 : 1237) * 31) + (this.isCargo ? 1231 : 1237);
        return (hashCode * 31) + (this.isPackage ? 1231 : 1237);
    }

    public String toString() {
        StringBuilder stringBuilder=new StringBuilder("Tags(isPassenger=");
        stringBuilder.append(this.isPassenger);
        stringBuilder.append(", isCargo=");
        stringBuilder.append(this.isCargo);
        stringBuilder.append(", isPackage=");
        stringBuilder.append(this.isPackage);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
