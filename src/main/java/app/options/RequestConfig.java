/*
 * Holds the options for one dialog request. A bitmask n can replace chosen constructor arguments
 * with defaults.
 */
package app.options;

import app.dialog.ClickListener;
import app.dialog.Dismissible;
import app.dialog.DialogListener;

public final class RequestConfig {
    public final String title;
    public final String message;
    public final String tag;
    public final String subtitle;
    public final ClickListener action;
    public final DialogListener listener;
    public final Dismissible callback;
    public final boolean cancelable;
    public final boolean silent;

    public RequestConfig(String string, String string2, String string3, String string4, ClickListener clickListener, DialogListener dialogListener, Dismissible dismissible, int n) {
        // Each bit swaps one argument for its default. Bits 1, 8, 0x10, 0x20 and 0x40 null the
        // title, subtitle, action, listener and callback. For example, n = 0x81 makes title null
        // and cancelable true and keeps the rest as passed.
        string = (n & 1) != 0 ? null : string;
        string4 = (n & 8) != 0 ? null : string4;
        clickListener = (n & 0x10) != 0 ? null : clickListener;
        dialogListener = (n & 0x20) != 0 ? null : dialogListener;
        dismissible = (n & 0x40) != 0 ? null : dismissible;
        // These two flags come only from the mask: 0x80 gives cancelable and 0x100 gives silent,
        // and both are false otherwise.
        boolean bl = (n & 0x80) != 0;
        boolean bl2 = (n & 0x100) != 0;
        this.title = string;
        // Message and tag are stored as passed whatever n holds.
        this.message = string2;
        this.tag = string3;
        this.subtitle = string4;
        this.action = clickListener;
        this.listener = dialogListener;
        this.callback = dismissible;
        this.cancelable = bl;
        this.silent = bl2;
    }
}
