/*
 * Serves as an abstract presenter base that is also a RibInteractor and carries one mutable int.
 */
package app.base;

import app.common.RibInteractor;
import app.presenter.BasePresenter;

public abstract class BaseNode extends BasePresenter implements RibInteractor {
    public int value;
}
