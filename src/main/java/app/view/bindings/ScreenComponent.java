/*
 * Merges PresenterProvider and ComponentHolder into one type, adding no members.
 */
package app.view.bindings;

import app.common.PresenterProvider;

import ui.addresslist.ComponentHolder;

public interface ScreenComponent extends
        PresenterProvider,
        ComponentHolder {
}
