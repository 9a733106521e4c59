/*
 * Marker type for built dialog screens that provide a presenter.
 */
package app.dialog;

import app.common.PresenterProvider;

public interface DialogScreen extends PresenterProvider {
}
