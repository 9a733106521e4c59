package app.bonuses;

public final class Bonuses {
    public final String value;
    public final boolean isEditBonusesEnabled;

    /**
     * value is kept as given and may be null.
     */
    public Bonuses(String str, boolean isEditBonusesEnabled) {
        this.value = str;
        this.isEditBonusesEnabled = isEditBonusesEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // Always false, even for the same instance.
        return false;
    }

    @Override
    public final String toString() {
        return "Bonuses(value=" + this.value + ", isEditBonusesEnabled=" + this.isEditBonusesEnabled + ")";
    }
}
