/*
 * A reply made through the success constructor, carrying an item array that serialization skips.
 */
package payment.model;

public final class ItemsResponse extends BaseResponse {
    public transient models.ResponseItem[] param;

    public ItemsResponse(int mask) {
        super(mask);
    }
}
