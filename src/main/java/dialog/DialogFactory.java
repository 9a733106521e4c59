package dialog;

import app.dialog.DialogComponent;
import app.inputfield.InputConfig;
import app.inputfield.InputFieldViewModel;
import app.options.RequestConfig;
import app.protocol.ProtocolCodec;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The presenter factories of the default dialog and of the input field, as Dagger generates them
 * for a module's provides method: the module instance is taken and not used, the config comes in
 * through its provider (an InstanceFactory) and each get() makes a new presenter.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    /** The default dialog's presenter (the dialog module is a ProtocolCodec). */
    public static Factory<DialogComponent> create(ProtocolCodec module, Provider<RequestConfig> config) {
        return () -> new DialogComponent(config.get());
    }

    /** The input field's presenter (the module is the driver service module). */
    public static Factory<InputFieldViewModel> create(Object module, Provider<InputConfig> config) {
        return () -> new InputFieldViewModel(config.get());
    }
}
