/*
 * Request body serialized by Gson. The field names are the JSON keys, except lastTime, which is
 * sent as fleetId.
 */
package request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the driver registration submit (HRApi.initRegDriverInfo).
 */
public final class DriverSubmitBody {
    public String lastName;
    public String firstName;
    public String patronymic;
    public int gender;
    /**
     * Formatted as 1990-03-05T00:00:00-00:00.
     */
    public String birthDate;
    public String phone;
    public CarInfo2 carInfo;
    public String citizenship;
    /**
     * The fleet chosen before registration (App.lastTime holds the fleet id), or null.
     */
    @SerializedName("fleetId")
    public Long lastTime;
    public String deviceId;
}
