/*
 * Holds fixed lookup tables: language codes, two server URLs, map provider names, event type names
 * and icon drawable ids.
 */
package app.config2;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public abstract class AppConfig {
    public static final String[] LANGUAGE_CODES = {"sys", "ru", "ca", "az", "en", "tr", "ka", "ro", "ky", "md", "pl", "kk", "uz"};
    public static final String[] SERVER_URLS = {"https://central.taxi-driver.example:8283", "https://city.taxi-driver.example:3443"};
    public static final String[] MAP_PROVIDERS = {"Google", "OSM"};
    public static final String[] EVENT_TYPES = {"distance", "panic"};
    static {
        // The system property driverapp.central points both central servers at another host.
        String central = System.getProperty("driverapp.central");
        // This runs after the array initializers above because static initializers execute in
        // textual order. Both elements receive the same value, so the two servers become one host.
        // Without the property the built-in URLs stay.
        if (central != null) java.util.Arrays.fill(SERVER_URLS, central);
    }

    public static final Integer[] ICON_IDS = {R.drawable.support_app_sm, R.drawable.youtube_icon, R.drawable.support_gp};
}
