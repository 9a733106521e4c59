package app.inputfield;

import app.wiring.ActionBuilder;

/**
 * Supplies the form model builder.
 */
public interface FormModelProvider {
    ActionBuilder getFormModel();

    /** The edit dialog's builder under the name its callers use. */
    default ActionBuilder editDialogBuilder() {
        return getFormModel();
    }
}
