// Stand-in for a part of the Tinkoff acquiring SDK 1.x (not served here) that the decompiler renamed
// into package models, named from its use in the tree's copies of the SDK's responses
// (payment/model), which no app code reads: what a 3-D Secure check needs, kept as given; EMPTY
// stands for a payment or card that needs no check.
package models;

public final class ThreeDsData {

    public static final ThreeDsData EMPTY = new ThreeDsData(null, null, null, null, null);

    public final Long paymentId;
    public final String requestKey;
    public final String acsUrl;
    public final String md;
    public final String paReq;

    private ThreeDsData(Long paymentId, String requestKey, String acsUrl, String md, String paReq) {
        this.paymentId = paymentId;
        this.requestKey = requestKey;
        this.acsUrl = acsUrl;
        this.md = md;
        this.paReq = paReq;
    }

    /** A payment's check. */
    public ThreeDsData(Long paymentId, String acsUrl, String md, String paReq) {
        this(paymentId, null, acsUrl, md, paReq);
    }

    /** A card attachment's check. */
    public ThreeDsData(String requestKey, String acsUrl, String md, String paReq) {
        this(null, requestKey, acsUrl, md, paReq);
    }
}
