/*
 * Dependency component exposing both a presenter provider and a builder provider.
 */
package selribex;

import app.common.PresenterProvider;

import app.jalsaren.BuilderProvider;

public interface HistoryComponent extends PresenterProvider, BuilderProvider {

}
