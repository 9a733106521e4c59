/*
 * Marker interface extending PresenterProvider that adds no members of its own.
 */
package app.late;

import app.common.PresenterProvider;

public interface ViewOwner extends PresenterProvider {
}
