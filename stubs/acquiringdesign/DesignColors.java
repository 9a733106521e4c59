// Stand-in for a minified part of the Tinkoff acquiring SDK 1.x (not served here), named from its
// use in TinkoffView: the default list of attach-form screens of the design configuration.
package acquiringdesign;

public final class DesignColors {

    public static final int[] defaults = {1, 2, 3, 5, 7, 6};

    private DesignColors() {
    }
}
