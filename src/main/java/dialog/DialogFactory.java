/*
 * create wraps a scoped provider in a plain Factory, so every get on the result returns the one
 * presenter made on the first get.
 */
package dialog;

import app.dialog.DialogComponent;
import app.inputfield.InputConfig;
import app.inputfield.InputFieldViewModel;
import app.options.RequestConfig;
import app.presenter.BasePresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The presenter factory of the default dialog and of the input field, as Dagger generates it for
 * a module's provides method: the module instance is taken and not used, the config comes in
 * through its provider (an InstanceFactory) and the presenter is scoped to the dialog's component
 * (DoubleCheck): the router that the caller sets on it is the one its view reads. The config
 * decides which: a RequestConfig gives the default dialog's presenter (the builders of
 * ModuleBuilder, StageFactory and RequestBuilder3), an InputConfig the input field's (ActionBuilder).
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static Factory<BasePresenter> create(Object module, Provider<?> config) {
        dagger.internal.Provider<BasePresenter> scoped = DoubleCheck.provider((Factory<BasePresenter>) () -> {
            // The config is read only once, on the first get. A later change in what the provider
            // returns does not change the presenter.
            Object value = config.get();
            if (value instanceof InputConfig) {
                return new InputFieldViewModel((InputConfig) value);
            }
            // Any value that is not an InputConfig, null included, takes this branch. A value of a
            // third type fails with ClassCastException.
            return new DialogComponent((RequestConfig) value);
        });
        return scoped::get;
    }
}
