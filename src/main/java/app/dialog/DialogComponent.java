/*
 * Presenter for a dialog, holding the request configuration and copying the texts it shows from
 * it. The four text fields are read once in the constructor. Later changes to the config object do
 * not reach them.
 */
package app.dialog;

import app.common.RibInteractor;
import app.presenter.BasePresenter;
import app.options.RequestConfig;

import kotlin.LazyKt;

import kotlin.Lazy;

import transactions.payments.ActivityTask;

public final class DialogComponent extends BasePresenter implements RibInteractor {
    public final RequestConfig config;
    public final String title;
    public final String message;
    public final String positiveText;
    public final String negativeText;
    public final Lazy dialogState;

    public DialogComponent(RequestConfig config) {
        this.config = config;
        // Built lazily, so the ActivityTask runs on first access and not in the constructor.
        this.dialogState = LazyKt.lazy(new ActivityTask(this, 6));
        this.title = config.title;
        this.message = config.message;

        // The button labels come from the config's tag and subtitle, not from fields of the same
        // name.
        this.positiveText = config.tag;
        this.negativeText = config.subtitle;
    }
}
