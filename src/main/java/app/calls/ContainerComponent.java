/*
 * Marker interface that adds nothing beyond the presenter provider it extends.
 */
package app.calls;

import app.common.PresenterProvider;

public interface ContainerComponent extends PresenterProvider {
}
