/*
 * Presenter that also implements RibInteractor and carries only an immutable long id.
 */
package app.rentenex;

import app.common.RibInteractor;
import app.presenter.BasePresenter;

public final class EntityKey extends BasePresenter implements RibInteractor {

    public final long id;

    public EntityKey(long id) {
        this.id = id;
    }

}
