/*
 * Marker interface that adds no members of its own to PresenterProvider.
 */
package notice;

import app.common.PresenterProvider;

public interface Notice extends PresenterProvider {
}
