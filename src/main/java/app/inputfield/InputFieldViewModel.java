/*
 * Serves as the presenter for an input field, giving read access to its InputConfig.
 * EditorActionHandler reaches the validator through config.
 */
package app.inputfield;

import app.common.RibInteractor;
import app.presenter.BasePresenter;

public final class InputFieldViewModel extends BasePresenter implements RibInteractor {
    public final InputConfig config;

    public InputFieldViewModel(InputConfig inputConfig) {
        this.config = inputConfig;
    }
}
