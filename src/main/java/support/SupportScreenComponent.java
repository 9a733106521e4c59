/*
 * Support screen component, exposing only a presenter provider.
 */
package support;

import app.common.PresenterProvider;

public interface SupportScreenComponent extends PresenterProvider {
}
