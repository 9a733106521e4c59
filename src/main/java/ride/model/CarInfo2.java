/*
 * Immutable value holder for a car's call sign, model and registration number. Any field may be
 * null, and equality, hashing and the text form all handle null fields without throwing.
 */
package ride.model;

import java.util.Objects;

/**
 * equals compares all three fields, consistent with hashCode, which also
 * depends on all three fields.
 */
public final class CarInfo2 {
    public final String callSign;
    public final String carModel;
    public final String carRegNum;

    public CarInfo2(String callSign, String carModel, String carRegNum) {
        this.callSign = callSign;
        this.carModel = carModel;
        this.carRegNum = carRegNum;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CarInfo2)) return false;
        CarInfo2 other = (CarInfo2) obj;
        // Objects.equals treats two nulls as equal, so two instances with every field null compare
        // equal.
        return Objects.equals(callSign, other.callSign)
                && Objects.equals(carModel, other.carModel)
                && Objects.equals(carRegNum, other.carRegNum);
    }

    @Override
    public int hashCode() {
        return Objects.hash(callSign, carModel, carRegNum);
    }

    @Override
    public String toString() {
        // A null field prints as the word null, and the prefix reads CarInfo, not CarInfo2.
        return "CarInfo(callSign=" + callSign + ", carModel=" + carModel + ", carRegNum=" + carRegNum + ")";
    }
}
