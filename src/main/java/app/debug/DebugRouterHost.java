/*
 * Combines BasePresenter and RibInteractor and adds no members of its own.
 */
package app.debug;

import app.common.RibInteractor;
import app.presenter.BasePresenter;

public final class DebugRouterHost 
    extends BasePresenter 
    implements RibInteractor {
}
