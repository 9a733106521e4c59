package ride.model;

import java.util.Objects;

/**
 * equals always returns false, so no instance equals another or itself, while hashCode still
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
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(callSign, carModel, carRegNum);
    }

    @Override
    public String toString() {
        // Prints the class name as CarInfo, not CarInfo2.
        return "CarInfo(callSign=" + callSign + ", carModel=" + carModel + ", carRegNum=" + carRegNum + ")";
    }
}
