/*
 * Holds an immutable set of three vehicle flags with value equality, hashing and a readable text
 * form. Two instances are equal when all three flags match, and equal instances hash alike.
 */
package app.tags2;

public final class VehicleTags {
    public final boolean isPassenger;
    public final boolean isCargo;
    public final boolean isPackage;

    public VehicleTags(boolean bl, boolean bl2, boolean bl3) {
        this.isPassenger = bl;
        this.isCargo = bl2;
        this.isPackage = bl3;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VehicleTags)) {
            return false;
        }
        VehicleTags vehicleTags2 = (VehicleTags) object;
        if (this.isPassenger != vehicleTags2.isPassenger) {
            return false;
        }
        if (this.isCargo != vehicleTags2.isCargo) {
            return false;
        }
        return this.isPackage == vehicleTags2.isPackage;
    }

    @Override
    public final int hashCode() {
        // Each flag contributes 1231 if true or 1237 if false, and the values are combined with
        // factor 31. With all flags true the result is (1231*31+1231)*31+1231 = 1222383.
        int n = (this.isPassenger ? 1231 : 1237) * 31 + (this.isCargo ? 1231 : 1237);
        return n * 31 + (this.isPackage ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // For example: "Tags(isPassenger=true, isCargo=false, isPackage=false)".
        return new StringBuilder("Tags(isPassenger=").append(this.isPassenger).append(", isCargo=")
                .append(this.isCargo).append(", isPackage=").append(this.isPackage).append(")").toString();
    }
}
