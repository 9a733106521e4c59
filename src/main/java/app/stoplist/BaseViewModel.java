/*
 * Serves as an abstract base for presenters that also act as RibInteractors.
 */
package app.stoplist;

import app.common.RibInteractor;
import app.presenter.BasePresenter;

public abstract class BaseViewModel extends BasePresenter implements RibInteractor {

}
