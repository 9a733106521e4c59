// Stand-in for a minified part of the Tinkoff acquiring SDK 1.x (not served here), named from its
// use in TinkoffView: the code that the attach form's design configuration carries for a screen.
package acquiringscreens;

public final class ScreenCodes {

    private ScreenCodes() {
    }

    public static int code(int screen) {
        return screen;
    }
}
