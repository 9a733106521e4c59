/*
 * Marks an edit screen as a PresenterProvider and adds no members of its own.
 */
package app.inputfield;

import app.common.PresenterProvider;

public interface EditScreen extends PresenterProvider {
}
