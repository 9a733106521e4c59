/*
 * Stores remote settings in a concurrent map and reads them through typed getters. Each getter
 * falls back to a default when the key is absent or holds another type, and three mode getters
 * turn string settings into codes.
 */
package app.config;

import java.util.concurrent.ConcurrentHashMap;

public final class RemoteConfig {

    public final ConcurrentHashMap values = new ConcurrentHashMap();

    /**
     * An absent key reads as "disabled" and gives 1; "enabled_to_more" gives 3, "enabled_to_less"
     * gives 4, and any other string gives 2.
     */
    public final int getQuanetroCostChangeMode() {
        String value = getString("config.name.allow_change_order_cost_by_quanetro", "disabled");
        if (value.equals("disabled")) {
            return 1;
        }
        if (value.equals("enabled_to_more")) {
            return 3;
        }
        return value.equals("enabled_to_less") ? 4 : 2;
    }

    // Empty string when the call must be requested, null when disabled, otherwise the configured value.
    public final String getDispatcherCallSetting() {
        String value = getString("config.name.allow_driver_call_to_dispatcher", "disabled");
        if (value.equals("enabled_request")) {
            return "";
        }
        return value.equals("disabled") ? null : value;
    }

    /**
     * Any value other than the two listed, including the default "driver_config", gives 2.
     */
    public final int getOrderNotificationMode() {
        String value = getString("config.name.driver.order_notification", "driver_config");
        if (value.equals("disabled")) {
            return 0;
        }
        if (value.equals("enabled")) {
            return 1;
        }
        return 2;
    }

    public final boolean getBoolean(String key) {
        Object obj = this.values.get(key);
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        return false;
    }

    /**
     * Any Number is accepted and narrowed, so an Integer 3 gives 3.0f.
     */
    public final float getFloat(String key, float defaultValue) {
        Object obj = this.values.get(key);
        if (obj instanceof Number) {
            return ((Number) obj).floatValue();
        }
        return defaultValue;
    }

    public final String getString(String key, String defaultValue) {
        Object obj = this.values.get(key);
        return obj instanceof String ? obj.toString() : defaultValue;
    }
}
