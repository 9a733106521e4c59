/*
 * Static helpers only. Every create-style method ends in the same three-step chain, and both
 * message helpers forward to Navigation.showMessage.
 */
package app.dialogs;

import app.dialog.DialogBuilder;
import app.dialog.DialogScreen;
import app.options.RequestConfig;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;

/**
 * Builds the default dialog's component from the component of the screen that shows it, and shows
 * short messages.
 */
public final class DialogFactory {
    /**
     * The private constructor means the class is never instantiated.
     */
    private DialogFactory() {
    }

    /**
     * parent is the screen's component, a DialogBuilder; name is the parameter's name the callers
     * pass along ("builder") and is not used.
     */
    public static DialogScreen create(Object parent, String name, RequestConfig config) {
        // Asks the parent component for a new dialog builder, gives it the config, then builds the
        // dialog. A parent that is not a DialogBuilder throws ClassCastException here.
        return ((DialogBuilder) parent).createDialog().withInput(config).build();
    }

    public static DialogScreen create(Object parent, RequestConfig config) {
        // The two-argument forms fill in "builder" for the name parameter.
        return create(parent, "builder", config);
    }

    // Other names of create.
    public static DialogScreen createDialog(Object parent, String name, RequestConfig config) {
        return create(parent, name, config);
    }

    public static DialogScreen createDialog(Object parent, RequestConfig config) {
        return create(parent, "builder", config);
    }

    public static DialogScreen build(Object parent, String name, RequestConfig config) {
        return create(parent, name, config);
    }

    public static DialogScreen buildDialog(Object parent, String name, RequestConfig config) {
        return create(parent, name, config);
    }

    public static DialogScreen buildDialogComponent(Object parent, String name, RequestConfig config) {
        return create(parent, name, config);
    }

    public static DialogScreen createPresenter(Object parent, String name, RequestConfig config) {
        return create(parent, name, config);
    }

    /**
     * Takes a string resource id and a display duration.
     */
    public static void showMessage(Navigation navigation, int resId, int duration) {
        navigation.showMessage(resId, duration);
    }

    /**
     * Identical to showMessage; both names reach the same Navigation call.
     */
    public static void showToast(Navigation navigation, int resId, int duration) {
        navigation.showMessage(resId, duration);
    }
}
