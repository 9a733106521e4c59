/*
 * Reads and writes the driver's settings in the "preferences_drivers" preferences file: language,
 * map provider, navigator app, order list sort, screen theme, location source and the radar filter
 * templates. The constructor runs one-time migrations before any getter is used. The radar filter
 * is parsed from JSON once and then served from cachedRadarSettings. saveRadarSettings updates
 * both that cache and the stored JSON, and createDefaultRadarSettings writes its defaults through
 * it. Several methods only forward to another one under the name a particular screen calls.
 */
package app.driver.orders;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.config.LocaleUtils;
import app.config2.AppConfig;
import app.model4.TemplateConfig;
import app.model4.TemplateFilter;
import app.util.FlowCollector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class DriverSettings2 {
    public final Context context;
    /**
     * Read once when the object is built, so a "sys" language setting resolves to the device
     * language as it was at that moment.
     */
    public final String systemLanguage = Locale.getDefault().getLanguage();
    public final SharedPreferences prefs;
    /**
     * Null until the first getRadarSettings or saveRadarSettings call. After that,
     * getRadarSettings returns this object without reading the preferences again.
     */
    public TemplateFilter cachedRadarSettings;
    public String cachedLocale;
    // The app that opened the driver service's quanetro window ("home" when unset); used for one
    // start only.
    public String parentAppId;

    public DriverSettings2(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("preferences_drivers", Context.MODE_PRIVATE);
        // A stored navigator index of 11 is reset to 0. getNaviVersion also writes a value when
        // none is stored, so the key exists once this line has run.
        if (getNaviVersion() == 11) {
            prefs.edit().putInt("driversNaviVER1", 0).apply();
        }
        // Runs only once, guarded by the flag. The old sort value is dropped and replaced by the
        // first entry of AppConfig.EVENT_TYPES.
        if (!prefs.getBoolean("is_orders_sort_migrated", false)) {
            prefs.edit()
                    .remove("currentOrdersListSort")
                    .putBoolean("is_orders_sort_migrated", true)
                    .apply();

            String idx = AppConfig.EVENT_TYPES[0];
            prefs.edit().putString("currentOrdersListSort", idx).apply();
        }
        // isMigrated is read before the block below sets the flag, so the repair step further down
        // acts only on stores that were already marked migrated when the constructor started.
        boolean isMigrated = prefs.getBoolean("is_ui_theme_migrated", false);
        if (!isMigrated) {
            // The old theme item is mapped 0 to 1, and any other value (default 1) to 2. The store
            // is then marked both migrated and fixed, so neither theme step runs again.
            int lastItem = prefs.getInt("theme_drivers_screen_item", 1);
            prefs.edit()
                    .putBoolean("is_ui_theme_fixed", true)
                    .putBoolean("is_ui_theme_migrated", true)
                    .putInt("theme_drivers_screen_item", lastItem == 0 ? 1 : 2)
                    .apply();
        }
        boolean isFixed = prefs.getBoolean("is_ui_theme_fixed", false);
        // A store marked migrated but not fixed gets theme item 1 once, and the fixed flag is set.
        if (isMigrated && !isFixed) {
            prefs.edit()
                    .putBoolean("is_ui_theme_fixed", true)
                    .putInt("theme_drivers_screen_item", 1)
                    .apply();
        }
    }

    /**
     * Returns AppConfig.LANGUAGE_CODES with the first "sys" entry removed, through a list copy.
     * Only the first 13 codes are checked; if none of them is "sys", the config array itself is
     * returned.
     */
    public static String[] getLanguagesWithoutSystem() {
        String[] languageCodes = AppConfig.LANGUAGE_CODES;
        int index = 0;
        while (index < 13) {
            if (!"sys".equals(languageCodes[index])) {
                index++;
            } else {
                List list = Arrays.asList(languageCodes);
                ArrayList arraylist = new ArrayList(list);
                arraylist.remove(index);
                String[] aStr = new String[arraylist.size()];
                arraylist.toArray(aStr);
                languageCodes = aStr;
                break;
            }
        }
        return languageCodes;
    }

    /**
     * The first code after "sys" is removed is the default, except that "iq" gives "en" and "bl"
     * gives "be".
     */
    public static String getDefaultLanguage() {
        String[] languagesWithoutSystem = getLanguagesWithoutSystem();
        if ("iq".equals(languagesWithoutSystem[0])) {
            return "en";
        }
        if ("bl".equals(languagesWithoutSystem[0])) {
            return "be";
        }
        return languagesWithoutSystem[0];
    }

    /**
     * "sys" resolves to systemLanguage without a support check. A code listed in
     * LocaleUtils.supportedLanguages is returned as it is, and any other stored code falls back to
     * "en".
     */
    public final String getLocaleConfig() {
        String defaultLanguage = getDefaultLanguage();
        String configuredLocale = prefs.getString("locale_config", defaultLanguage);
        if (configuredLocale.equals("sys")) {
            return systemLanguage;
        }
        if (LocaleUtils.supportedLanguages.contains(configuredLocale)) {
            return configuredLocale;
        }
        return "en";
    }

    // The names MainActivity uses: the chosen language's code and the preferences file.
    public final String getCurrentLanguageAcronym() {
        return getLocaleConfig();
    }

    public final SharedPreferences getPreferences() {
        return prefs;
    }

    /** getRadarSettings under the name the filter sheet uses. */
    public final TemplateFilter getFilter() {
        return getRadarSettings();
    }

    /**
     * The stored JSON keeps the template array under "a1" and the filter's enabled flag under
     * "a2". When nothing is stored, the array is empty or parsing throws a JSONException, the
     * defaults from createDefaultRadarSettings are used, which also saves them. The result is
     * cached in every one of these cases.
     */
    public final TemplateFilter getRadarSettings() {
        TemplateFilter cachedModel = cachedRadarSettings;
        if (cachedModel != null) return cachedModel;

        String value = prefs.getString("RadarModelSettings", null);
        TemplateFilter definitive;

        if (value == null) {
            definitive = createDefaultRadarSettings();
        } else {
            definitive = null;
            try {
                JSONObject jobj = new JSONObject(value);
                JSONArray templatesArr = jobj.getJSONArray("a1");
                if (templatesArr.length() > 0) {
                    ArrayList<TemplateConfig> templates = new ArrayList();
                    for (int i = 0; i < templatesArr.length(); ++i) {
                        JSONObject variantObj = (JSONObject) templatesArr.get(i);
                        long id;
                        // An entry missing "a1", "a8" or "a9" gets, in turn, a random non-negative
                        // id (masking with Long.MAX_VALUE clears the sign bit), false, and "cash".
                        if(variantObj.has("a1")){
                            id =  variantObj.getLong("a1");
                        }
                        else {
                            id =  UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
                        }
                        boolean isPaymentTypeEnabled;
                        if(variantObj.has("a8")){
                            isPaymentTypeEnabled = variantObj.getBoolean("a8");
                        }
                        else {
                            isPaymentTypeEnabled = false;
                        }
                        String paymentType;
                        if(variantObj.has("a9")){
                            paymentType = variantObj.getString("a9");
                        }
                        else {
                            paymentType = "cash";
                        }
                        // The arguments follow the constructor's order, not the key numbering: a6
                        // name, a7 selected, a4 min-cost enabled, a2 min cost, a5 max-distance
                        // enabled, a3 max distance. These are the keys saveRadarSettings writes.
                        TemplateConfig obj = new TemplateConfig(
                                id,
                                variantObj.getString("a6"),
                                variantObj.getBoolean("a7"),
                                variantObj.getBoolean("a4"),
                                variantObj.getInt("a2"),
                                variantObj.getBoolean("a5"),
                                variantObj.getDouble("a3"),
                                isPaymentTypeEnabled,
                                paymentType
                        );
                        templates.add(obj);
                    }
                    definitive = new TemplateFilter(templates, jobj.getBoolean("a2"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                createDefaultRadarSettings();
                throw e;
            }
            if (definitive == null) {
                definitive = createDefaultRadarSettings();
            }
        }
        cachedRadarSettings = definitive;
        return definitive;
    }

    public final String getOrdersListSort() {
        return prefs.getString("currentOrdersListSort", AppConfig.EVENT_TYPES[0]);
    }

    /**
     * The stored provider is kept only if it equals one of the first two entries of
     * AppConfig.MAP_PROVIDERS; anything else gives the first entry.
     */
    public final String getSelectedMap() {
        String[] mapProviders = AppConfig.MAP_PROVIDERS;
        String preferredMap = prefs.getString("selected_map", mapProviders[0]);
        for (int idx = 0; idx < 2; idx++) {
            if (mapProviders[idx].equals(preferredMap)) {
                return preferredMap;
            }
        }
        return mapProviders[0];
    }

    /**
     * The value is an index into R.array.navilistId. When nothing is stored (-1), the index of one
     * fixed navigator package id in that array is stored and returned. If that id is absent, 0 is
     * stored and returned. Later calls read the stored value.
     */
    public final int getNaviVersion() {
        int naviVersionIndex = prefs.getInt("driversNaviVER1", -1);
        if (naviVersionIndex == -1) {
            boolean isFound;
            String[] ids = context.getResources().getStringArray(R.array.navilistId);
            for (int index = 0; index < ids.length; index = index + 1) {
                if ("ru.yandex.yandexnavi".equals(ids[index])) {
                    isFound = true;
                } else {
                    isFound = false;
                }
                if (isFound) {
                    prefs.edit().putInt("driversNaviVER1", index).apply();
                    return index;
                }
            }
            prefs.edit().putInt("driversNaviVER1", 0).apply();
            return 0;
        }
        return naviVersionIndex;
    }

    /**
     * navilist and navilistId are used as parallel arrays sharing one index. If the chosen package
     * is not installed, entry 0 is returned along with its own installed state. The stored index
     * is left unchanged.
     */
    public final AppInfo getNaviApp() {
        int naviVersionIndex = getNaviVersion();
        String[] titles = context.getResources().getStringArray(R.array.navilist);
        String[] ids = context.getResources().getStringArray(R.array.navilistId);

        String selectedAppId = ids[naviVersionIndex];
        boolean isInstalled = FlowCollector.isPackageInstalled(selectedAppId);
        if (isInstalled) {
            return new AppInfo(naviVersionIndex, selectedAppId, titles[naviVersionIndex], isInstalled);
        }

        int defaultIndex = 0;
        String defaultAppId = ids[defaultIndex];
        return new AppInfo(defaultIndex, defaultAppId, titles[defaultIndex], FlowCollector.isPackageInstalled(defaultAppId));
    }

    /**
     * With automatic screen mode on (the default), the result is 0. Otherwise it is the stored
     * theme item, default 1.
     */
    public final int getDriversScreenTheme() {
        if (prefs.getBoolean("key_auto_screen", true)) {
            return 0;
        }
        return prefs.getInt("theme_drivers_screen_item", 1);
    }

    /**
     * Builds three templates named with the template label plus "№1" to "№3". Each gets a random
     * non-negative id, only the first is selected, and the filter starts disabled. The templates
     * are saved at once, so the next read finds stored JSON.
     */
    public final TemplateFilter createDefaultRadarSettings() {
        ArrayList<TemplateConfig> aList = new ArrayList();
        TemplateConfig template = new TemplateConfig(
                UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE,
                context.getString(R.string.radar_template_name) + " \u21161",
                true, true, 0, true, .5d, true, "cash"
        );
        aList.add(template);

        template = new TemplateConfig(
                UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE,
                context.getString(R.string.radar_template_name) + " \u21162",
                false, false, 250, false, 2.5, true, "cashless"
        );

        aList.add(template);
        template = new TemplateConfig(
                UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE,
                context.getString(R.string.radar_template_name) + " \u21163",
                false, true, 300, true, 1.0d, false, "cash"
        );
        aList.add(template);
        TemplateFilter model = new TemplateFilter(aList, false);
        saveRadarSettings(model);
        return model;
    }

    /**
     * Writes each template under the keys getRadarSettings reads. If building the JSON throws,
     * value stays null, and putString with null removes the key, so a fresh instance later falls
     * back to defaults. The cache still holds the passed settings.
     */
    public final void saveRadarSettings(TemplateFilter settings) {
        String value = null;
        try {
            JSONObject json = new JSONObject();
            JSONArray jsonVariants = new JSONArray();
            for (TemplateConfig variant : (ArrayList<TemplateConfig>) settings.templates) {
                JSONObject jsonVariant = new JSONObject();
                jsonVariant.put("a1", variant.id);
                jsonVariant.put("a6", variant.name);
                jsonVariant.put("a7", variant.isSelected);
                jsonVariant.put("a2", variant.minCost);
                jsonVariant.put("a3", variant.maxDistance);
                jsonVariant.put("a4", variant.isMinCostEnabled);
                jsonVariant.put("a5", variant.isMaxDistanceEnabled);
                jsonVariant.put("a8", variant.isPaymentTypeEnabled);
                jsonVariant.put("a9", variant.paymentType);
                jsonVariants.put(jsonVariant);
            }
            json.put("a1", jsonVariants);
            json.put("a2", settings.isFilterEnabled);
            value = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.cachedRadarSettings = settings;
        this.prefs.edit().putString("RadarModelSettings", value).apply();
    }

    // The names the settings and route screens read.
    public final String getSelectedMapName() {
        return getSelectedMap();
    }

    /** The stored language setting as chosen, so "sys" (the device language) stays "sys". */
    public final String getLocaleSettingsConfig() {
        return prefs.getString("locale_config", getDefaultLanguage());
    }

    /** The language codes offered in the language choice. */
    public final String[] getLocaleBuild() {
        return getLanguagesWithoutSystem();
    }

    public final boolean isShowBoxes() {
        return prefs.getBoolean("is_show_box_order", true);
    }

    /**
     * Label of the stored location source, in the order of the settings choice: 0 GPS, 1 Google,
     * anything else (2 by default) automatic.
     */
    public final String getSelectedGeolocationName() {
        switch (prefs.getInt("selected_geolocation", 2)) {
            case 0:
                return context.getString(R.string.view_geolocation_settings_gps);
            case 1:
                return context.getString(R.string.view_geolocation_settings_google);
            default:
                return context.getString(R.string.view_geolocation_settings_auto);
        }
    }
}
