/*
 * Value object holding three independent flags; equals compares all three. hashCode maps each flag
 * as Boolean.hashCode does, 1231 for true and 1237 for false, and folds them with factor 31. With
 * all flags false the hash is (1237*31+1237)*31+1237 = 1228341. toString then prints
 * "Tags(isPassenger=false, isCargo=false, isPackage=false)".
 */
package app.ticket;

public final class TicketStatusFlags {
    public final boolean isPassenger;
    public final boolean isCargo;
    public final boolean isPackage;

    public TicketStatusFlags(boolean isPassenger, boolean isCargo, boolean isPackage) {
        this.isPassenger = isPassenger;
        this.isCargo = isCargo;
        this.isPackage = isPackage;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketStatusFlags)) {
            return false;
        }
        TicketStatusFlags ticketStatusFlags = (TicketStatusFlags) obj;
        if (this.isPassenger != ticketStatusFlags.isPassenger) {
            return false;
        }
        if (this.isCargo != ticketStatusFlags.isCargo) {
            return false;
        }
        if (this.isPackage != ticketStatusFlags.isPackage) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return ((((this.isPassenger ? 1231 : 1237) * 31) + (this.isCargo ? 1231 : 1237)) * 31) + (this.isPackage ? 1231 : 1237);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Tags(isPassenger=");
        sb.append(this.isPassenger);
        sb.append(", isCargo=");
        sb.append(this.isCargo);
        sb.append(", isPackage=");
        return sb.append(this.isPackage).append(")").toString();
    }
}
