/*
 * Keeps fixed locale tables and answers country lookups from the driver state's country list. The
 * static initializer fills supportedLanguages, languageCountryMap, countryCodes and
 * countryFlagResources once, and nothing in this class changes them afterwards. Each lookup method
 * reads DriverState.filteredList on every call, rebuilds a map keyed by ISO code, and looks up the
 * given code in it. Results therefore follow whatever list is current at the time of the call.
 */
package app.config;

import androidx.collection.ArrayMap;

import app.driver.orders.DriverState;
import app.dto.Country;

import java.util.ArrayList;
import java.util.Iterator;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;

public abstract class LocaleUtils {

    /**
     * Language codes, including "sys", which has no entry in languageCountryMap.
     */
    public static final ArrayList supportedLanguages;
    /**
     * Maps a language code to an upper-case country code; "ky" and "kg" both give "KG", "be" gives
     * "BY" and "en" gives "US".
     */
    public static final ArrayMap languageCountryMap;
    /**
     * Country codes offered for selection; several, such as "aa" and "cy", have no flag entry, so
     * lookups in countryFlagResources may return null.
     */
    public static final ArrayList countryCodes;
    /**
     * Flag drawables keyed by both country and language codes, so "by" and "be" share one image,
     * as do "ge" and "ka".
     */
    public static final ArrayMap<String, Integer> countryFlagResources;

    static {
        ArrayList arrayList = new ArrayList();
        supportedLanguages = arrayList;
        ArrayMap arrayMap = new ArrayMap();
        languageCountryMap = arrayMap;
        ArrayList arrayList2 = new ArrayList();
        countryCodes = arrayList2;
        ArrayMap<String, Integer> arrayMap2 = new ArrayMap<>();
        countryFlagResources = arrayMap2;
        arrayList.add("ru");
        arrayList.add("pl");
        arrayList.add("ky");
        arrayList.add("kg");
        arrayList.add("az");
        arrayList.add("be");
        arrayList.add("en");
        arrayList.add("uk");
        arrayList.add("uz");
        arrayList.add("tr");
        arrayList.add("kk");
        arrayList.add("md");
        arrayList.add("am");
        arrayList.add("iq");
        arrayList.add("ka");
        arrayList.add("ro");
        arrayList.add("sys");
        arrayMap.put("ru", "RU");
        arrayMap.put("pl", "PL");
        arrayMap.put("ky", "KG");
        arrayMap.put("kg", "KG");
        arrayMap.put("az", "AZ");
        arrayMap.put("be", "BY");
        arrayMap.put("en", "US");
        arrayMap.put("uk", "UA");
        arrayMap.put("uz", "UZ");
        arrayMap.put("tr", "TR");
        arrayMap.put("kk", "KZ");
        arrayMap.put("md", "MD");
        arrayMap.put("am", "AM");
        arrayMap.put("iq", "IQ");
        arrayMap.put("ka", "GE");
        arrayMap.put("ro", "RO");
        arrayList2.add("aa");
        arrayList2.add("am");
        arrayList2.add("pl");
        arrayList2.add("az");
        arrayList2.add("by");
        arrayList2.add("ge");
        arrayList2.add("iq");
        arrayList2.add("kz");
        arrayList2.add("ru");
        arrayList2.add("tr");
        arrayList2.add("ua");
        arrayList2.add("uz");
        arrayList2.add("kg");
        arrayList2.add("ro");
        arrayList2.add("md");
        arrayList2.add("cy");
        arrayList2.add("ca");
        arrayMap2.put("ru", R.drawable.ru);
        arrayMap2.put("pl", R.drawable.pl);
        arrayMap2.put("ua", R.drawable.ua);
        arrayMap2.put("by", R.drawable.by);
        arrayMap2.put("be", R.drawable.by);
        arrayMap2.put("kz", R.drawable.kz);
        arrayMap2.put("kk", R.drawable.kz);
        arrayMap2.put("us", R.drawable.us);
        arrayMap2.put("en", R.drawable.us);
        arrayMap2.put("tr", R.drawable.tr);
        arrayMap2.put("az", R.drawable.az);
        arrayMap2.put("uz", R.drawable.uz);
        arrayMap2.put("md", R.drawable.md);
        arrayMap2.put("am", R.drawable.am);
        arrayMap2.put("iq", R.drawable.iq);
        arrayMap2.put("ge", R.drawable.ge);
        arrayMap2.put("ka", R.drawable.ge);
        arrayMap2.put("ro", R.drawable.ro);
        arrayMap2.put("kg", R.drawable.kg);
        arrayMap2.put("ca", R.drawable.ca);
    }

    public static String getCountryName(String code) {
        // The map is rebuilt on each call; when two countries share an isoCode, the later one
        // wins.
        ArrayMap arrayMap = new ArrayMap();
        App.instance.container.getDriverState().getClass();
        // Like the other lookups, this guards against a null country list; an empty string is
        // returned when no countries are loaded.
        ArrayList countries = DriverState.filteredList;
        if (countries == null) {
            return "";
        }
        Iterator it = countries.iterator();
        while (it.hasNext()) {
            Country country = (Country) it.next();
            arrayMap.put(country.isoCode, country.name);
        }
        String value = (String) arrayMap.get(code);
        // An unknown code and a country with a null name both give an empty string.
        return value == null ? "" : value;
    }

    // Phone mask with 'x' placeholders turned into '#'.
    public static String formatPhoneMask(String code) {
        ArrayMap arrayMap = new ArrayMap();
        App.instance.container.getDriverState().getClass();
        ArrayList countries = DriverState.filteredList;
        if (countries != null) {
            Iterator it = countries.iterator();
            while (it.hasNext()) {
                Country country = (Country) it.next();
                String countryCode = country.isoCode;
                String mask = country.phoneMask;
                // Countries without a mask are left out, so a lookup for their codes gets the
                // fallback below.
                if (mask != null) {
                    arrayMap.put(countryCode, mask.replace("x", "#"));
                }
            }
            String value = (String) arrayMap.get(code);
            // A found mask gains a space and ten '#', so "(xxx)" becomes "(###) ##########"; an
            // unknown code gets twenty '#'.
            return value == null ? "####################" : value.concat(" ##########");
        }
        // Unlike getCountryName, a missing country list gives null here.
        return null;
    }

    public static String getPhonePrefix(String code) {
        ArrayMap arrayMap = new ArrayMap();
        App.instance.container.getDriverState().getClass();
        ArrayList countries = DriverState.filteredList;
        if (countries != null) {
            Iterator it = countries.iterator();
            while (it.hasNext()) {
                Country country = (Country) it.next();
                // The prefix is "+" joined with phoneCode; a phone code of 7 gives "+7".
                arrayMap.put(country.isoCode, "+" + country.phoneCode);
            }
            // containsKey tells an absent code from a present one; an absent code and a missing
            // list both give null.
            if (arrayMap.containsKey(code)) {
                return (String) arrayMap.get(code);
            }
        }
        return null;
    }
}
