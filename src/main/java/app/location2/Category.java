package app.location2;

/**
 * Fixed set of instances told apart by identity alone; they hold no state.
 */
public final class Category extends BaseCategory {
    public static final Category TYPE_A = new Category();

    public static final Category TYPE_B = new Category();

    public static final Category TYPE_C = new Category();

    public static final Category TYPE_D = new Category();

    public static final Category TYPE_E = new Category();

    public static final Category TYPE_F = new Category();

    // The names GpsStateHandler reads them by: TYPE_C is posted when location is switched off,
    // TYPE_D when it is on (LocationStatusCoroutine), TYPE_F for a mock fix (NewLocationCoroutine)
    // and TYPE_B when no fix came within a minute of the provider start (ProviderWaitCoroutine).
    public static final Category LOCATION_DISABLED = TYPE_C;

    public static final Category LOCATION_ENABLED = TYPE_D;

    public static final Category FAKE_GPS = TYPE_F;

    public static final Category PERMISSION_REQUIRED = TYPE_B;
}
