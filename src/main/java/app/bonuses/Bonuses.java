/*
 * Immutable pair of a bonuses value string and a flag for whether editing is allowed, compared by
 * value.
 */
package app.bonuses;

import java.util.Objects;

public final class Bonuses {
    public final String value;
    public final boolean isEditBonusesEnabled;

    public Bonuses(String str, boolean isEditBonusesEnabled) {
        this.value = str;
        this.isEditBonusesEnabled = isEditBonusesEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when both fields are equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bonuses)) {
            return false;
        }
        Bonuses other = (Bonuses) obj;
        // Objects.equals lets two null values match, so a null value does not throw.
        return Objects.equals(this.value, other.value) && this.isEditBonusesEnabled == other.isEditBonusesEnabled;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.value, this.isEditBonusesEnabled);
    }

    @Override
    public final String toString() {
        // Example: Bonuses(value=150, isEditBonusesEnabled=false); a null value prints as null.
        return "Bonuses(value=" + this.value + ", isEditBonusesEnabled=" + this.isEditBonusesEnabled + ")";
    }
}
