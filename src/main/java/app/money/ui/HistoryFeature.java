package app.money.ui;

import app.common.RibInteractor;

/**
 * A RibInteractor that declares no members of its own.
 */
public interface HistoryFeature
    extends RibInteractor {

}
