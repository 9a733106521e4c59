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
}
