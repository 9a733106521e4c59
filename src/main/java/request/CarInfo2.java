/*
 * Car fields serialized with Gson; ownerChatId is boxed and may be null, and Gson leaves nulls out
 * by default.
 */
package request;

/**
 * The car part of a driver registration submit (DriverSubmitBody.carInfo).
 */
public final class CarInfo2 {
    public int brandId;
    public int modelId;
    public int colorId;
    public int bodyTypeId;
    public String regNumber;
    public Long ownerChatId;
    public int year;
}
