/*
 * Gson model of one dictionary country: four string fields filled from the matching JSON keys.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A country of the dictionary: its ISO code (lower-cased once loaded), name, dialling code and
 * phone mask ('X' for a digit as sent, '#' once loaded).
 */
public final class Country {
    @SerializedName("isoCode")
    public String isoCode;
    @SerializedName("name")
    public String name;
    @SerializedName("phoneCode")
    public String phoneCode;
    /**
     * Every field is public and mutable, which lets values such as the mask be rewritten after
     * loading.
     */
    @SerializedName("phoneMask")
    public String phoneMask;
}
