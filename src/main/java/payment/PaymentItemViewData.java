/*
 * Immutable display record pairing a payment item's name with an image resource id, compared by
 * value.
 */
package payment;

public final class PaymentItemViewData {
    public final int imageRes;
    public final String name;

    public PaymentItemViewData(String str, int i) {
        this.name = str;
        this.imageRes = i;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two records are equal when both fields match. name must be non-null here and in
        // hashCode, or they throw.
        if (this != obj) {
            if (obj instanceof PaymentItemViewData) {
                PaymentItemViewData paymentItemViewData = (PaymentItemViewData) obj;
                if (this.name.equals(paymentItemViewData.name) && this.imageRes == paymentItemViewData.imageRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: name "a" (hash 97) with imageRes 5 gives 97 * 31 + 5 = 3012.
        return this.name.hashCode() * 31 + this.imageRes;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PaymentItemViewData(name=");
        sb.append(this.name);
        sb.append(", imageRes=");
        sb.append(this.imageRes);
        sb.append(")");
        return sb.toString();
    }
}
