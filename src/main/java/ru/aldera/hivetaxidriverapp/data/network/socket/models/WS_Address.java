/*
 * Holds one address received over the socket and turns it into display text. The public getters
 * combine private builders for the city and settlement part, the area and city-area part, the
 * street, and the house details decoded from the nested point. Each builder joins its parts with
 * commas or parentheses depending on which parts are present. A non-empty info string takes
 * priority over the structured parts in both display methods. The area, city-area, city and
 * settlement builders replace a null short name with an empty string, so the display methods can
 * change those fields.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class WS_Address {
    public static final int ADDRESS_OBJECT_TYPE_UNDEFINED = 0; // undefined
    public static final int ADDRESS_OBJECT_TYPE_REGION = 1; // область
    public static final int ADDRESS_OBJECT_TYPE_AOKRUG = 2; // автономный округ
    public static final int ADDRESS_OBJECT_TYPE_AREA = 3;// район
    public static final int ADDRESS_OBJECT_TYPE_CITY = 4; // город
    public static final int ADDRESS_OBJECT_TYPE_CITY_AREA = 5; // район города
    public static final int ADDRESS_OBJECT_TYPE_SETTLEMENT = 6; // поселение
    public static final int ADDRESS_OBJECT_TYPE_STREET = 7; // улица

    @SerializedName("formatted")
    public String formatted;
    @SerializedName("shortName")
    public String shortName;
    @SerializedName("areaName")
    public String areaName;
    public String aokrugName;
    public String regionName;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("settlementShortName")
    public String settlementShortName;
    @SerializedName("settlementName")
    public String settlementName;
    @SerializedName("streetName")
    public String streetName;
    @SerializedName("areaShortName")
    public String areaShortName;
    public String aokrugShortName;
    public String regionShortName;
    public String cityShortName;
    public String cityAreaName;
    public String cityAreaShortName;
    @SerializedName("name")
    public String name;
    @SerializedName("info")
    public String info;
    @SerializedName("pickupPointId")
    public Long pickupPointId;
    @SerializedName("id")
    public Long id;



    @SerializedName("point")
    public final WS_AddressPoint point = new WS_AddressPoint();

    public Long typeId;

    /**
     * Builds an address from a map position alone. LatLng's latitude and longitude are swapped
     * into GeoJSON order, longitude first, and every name field stays null until it is set.
     */
    public WS_Address(LatLng lng, String alias) {
        point.alias = alias;
        point.point = new WS_AddressPoint.GjPoint(lng.longitude, lng.latitude);
    }

    /**
     * Joins area and city area with a comma, returns whichever one exists, and returns null when
     * both are missing.
     */
    private String getAreaCityArea() {
        String areaString = getAreaString();
        String cityAreaString = getCityAreaString();
        if (areaString != null && cityAreaString != null) {
            return areaString + ", " + cityAreaString;
        } else if (areaString != null) {
            return areaString;
        } else {
            return cityAreaString;
        }
    }

    /**
     * The name comes before the short name with a space between them, so a missing short name
     * leaves a trailing space: areaName "North" gives "North ".
     */
    private String getAreaString() {
        if (areaShortName == null) {
            areaShortName = "";
        }
        if (areaName != null) {
            return areaName + " " + areaShortName;
        } else {
            return null;
        }
    }

    /**
     * Here the short name comes first, as in the city and settlement strings, so a missing short
     * name leaves a leading space.
     */
    private String getCityAreaString() {
        if (cityAreaShortName == null) {
            cityAreaShortName = "";
        }
        if (cityAreaName != null) {
            return cityAreaShortName + " " + cityAreaName;
        } else {
            return null;
        }
    }


    /**
     * Puts the area details in parentheses after the city part. With city "g. Town" and area
     * "North dist", the result is "g. Town (North dist)". With only the area, it is "(North
     * dist)". Callers test for a trailing ")" to choose their separator.
     */
    private String getCitySettAreaCityArea() {
        String citySettlement = getCitySettlementString();
        String areaCityArea = getAreaCityArea();
        if (citySettlement != null && areaCityArea != null) {
            return citySettlement + " (" + areaCityArea + ")";
        } else if (citySettlement != null) {
            return citySettlement;
        } else if (areaCityArea != null) {
            return "(" + areaCityArea + ")";
        } else {
            return null;
        }
    }

    private String getCityString() {
        if (cityShortName == null) {
            cityShortName = "";
        }
        if (cityName != null) {
            return cityShortName + " " + cityName;
        } else {
            return null;
        }
    }

    /**
     * City comes before settlement, joined by a comma. The result is null only when both cityName
     * and settlementName are null.
     */
    public String getCitySettlementString() {
        String settlementString = getSettlementString();
        String cityString = getCityString();
        if (settlementString != null && cityString != null) {
            return cityString + ", " + settlementString;
        } else if (settlementString != null) {
            return settlementString;
        } else {
            return cityString;
        }
    }

    private String getExtName() {
        if (point == null) {
            return null;
        }
        return point.extName;
    }

    public String getAlias() {
        if (point == null) {
            return null;
        }
        return point.alias;
    }

    /**
     * Returns the point's own array, not a copy. It returns null when there is no geometry or
     * fewer than two values. Index 0 is longitude and index 1 is latitude, as built by GjPoint.
     */
    @Nullable
    public float[] getCoordinates() {
        float[] coordinates = null;
        if (point != null) {
            if (point.point != null) {
                if (point.point.coordinates.length >= 2) {
                    coordinates = point.point.coordinates;
                }
            }
        }
        return coordinates;
    }

    private String getSettlementString() {
        if (settlementShortName == null) {
            settlementShortName = "";
        }
        if (settlementName != null) {
            return settlementShortName + " " + settlementName;
        } else {
            return null;
        }
    }

    /**
     * Never returns null: with no parts it gives an empty string. The name field is used only when
     * streetName is null, and the short name is followed by a space, so shortName "st" with
     * streetName "Main" gives "st Main".
     */
    private String getStreetString() {
        String res = "";
        if (shortName == null && name == null && streetName == null) {
            return res;
        }
        if (shortName != null) {
            res += (this.shortName + " ");
        }
        if (name != null) {
            if (streetName == null) {
                res += name;
            }
        }
        if (streetName != null) {
            res += streetName;
        }
        return res;
    }

    /**
     * Reads string resources through the application's shared context, so App.instance must
     * already be set up. Returns null when there is no street text, so a house number is never
     * shown on its own.
     */
    private String getStreetHomeString(boolean withOptionalField) {
        Context context = App.instance.container.context;
        ArrayList<CharSequence> texts = new ArrayList<>();
        String streetString = getStreetString();
        if (streetString == null || "".equals(streetString)) {
            return null;
        }
        texts.add(streetString);
        if (point != null) {
            WS_AddressPoint.HouseName houseName = point.getHouseName();
            if (houseName != null) {
                String house = "";
                // The view house and house values are appended with no separator between them.
                // Housing, building and letter each get their localized label before the value.
                if (houseName.viewHouse != null) house += houseName.viewHouse;
                if (houseName.house != null) house += houseName.house;
                if (houseName.housing != null) {
                    house += context.getString(R.string.address_housing) + houseName.housing;
                }
                if (houseName.building != null) {
                    house += context.getString(R.string.address_building) + houseName.building;
                }
                if (houseName.lit != null) {
                    house += context.getString(R.string.address_lit) + houseName.lit;
                }
                if (!house.isEmpty()) {
                    texts.add(house);
                }
            }

            WS_AddressPoint.Info info = point.getInfo();
            // Porch and flat are added only when the caller asks for optional fields.
            if (info != null && withOptionalField) {
                if (info.porch != null) {
                    texts.add(context.getString(R.string.address_porch) + info.porch);
                }
                if (info.flat != null) {
                    texts.add(context.getString(R.string.address_flat) + info.flat);
                }
            }
        }
        return TextUtils.join(", ", texts);
    }

    public boolean isName() {
        return point != null && point.name != null;
    }

    /**
     * Builds the full display line, checking in this order: non-empty info wins, then a city or
     * settlement, then a street, and last the alias or external name with the area in parentheses.
     */
    public String getString(boolean withOptionalField) {
        String cities = getCitySettlementString();
        String citiesAreas = getCitySettAreaCityArea();

        if (info != null && !info.isEmpty()) {
            return getInfoWithCityName();
        }

        String streetAndHome = getStreetHomeString(withOptionalField);
        String result = "";

        if (cities != null) { // формируем: город (район) улица, дом
            if (streetAndHome != null) {
                // When the city part ends in ")", a space is used instead of a comma. For example,
                // this gives "g. Town (North dist) st Main, 5" with no comma after the
                // parenthesis.
                if (!(citiesAreas.endsWith(")") || "".equals(streetAndHome))) {
                    result = citiesAreas + ", " + streetAndHome;
                } else {
                    result = citiesAreas + " " + streetAndHome;
                }

                if (point != null && point.alias != null) {
                    result += " (" + point.alias + ")";
                }
            } else {
                result = citiesAreas;
                if (point != null && point.alias != null) {
                    if (!(citiesAreas.endsWith(")") || "".equals(point.alias))) {
                        result += ", " + point.alias;
                    } else {
                        result += " " + point.alias;
                    }
                }
            }
        } else if (streetAndHome != null) {// формируем: улица, дом (псевдоним)
            if (point != null && point.alias != null) {
                result += streetAndHome + " (" + point.alias + ")";
            } else {
                result += streetAndHome;
            }
        } else { // формируем название организации (район)
            if (getAlias() != null) {
                result = getAlias();
            }
            // When both are present, the external name replaces the alias.
            if (getExtName() != null) {
                result = getExtName();
            }

            // If there is neither an alias nor an external name, the result is still empty here,
            // so the area is appended with a leading space, for example " (North dist)".
            String areaCityArea = getAreaCityArea();
            if (areaCityArea != null) {
                result += " (" + areaCityArea + ")";
            }
        }
        return result;
    }

    /**
     * A shorter form for search results. It leaves out city and area, never includes porch or
     * flat, and returns an empty string rather than null when nothing is known.
     */
    public String getStringAddressSearch() {
        if (info != null && !info.isEmpty()) {
            return getInfoWithCityName();
        }
        String streetAndHome = getStreetHomeString(false);
        if (streetAndHome != null) {      // формируем: улица, дом (псевдоним)
            if (point != null && point.alias != null) {
                return streetAndHome + " (" + point.alias + ")";
            } else {
                return streetAndHome;
            }
        } else { // формируем название организации
            if (getAlias() != null) {
                return getAlias();
            }
            if (getExtName() != null) {
                return getExtName();
            }
            return "";
        }
    }

    /**
     * Prefixes the free-text info with the city part: a space follows a closing parenthesis,
     * otherwise a comma. With no city or settlement, the info is returned on its own.
     */
    public String getInfoWithCityName() {
        String citySettlement = getCitySettlementString();
        String cityCArea = getCitySettAreaCityArea();
        if (citySettlement == null) {
            return info;
        } else {
            return cityCArea + (cityCArea.endsWith(")") ? " " : ", ") + info;
        }
    }
}
