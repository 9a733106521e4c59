/*
 * Type that WithdrawalPresenter implements; it adds nothing to RibInteractor.
 */
package withdrawal.ui;

import app.common.RibInteractor;

public interface WithdrawalListener extends RibInteractor {

}
