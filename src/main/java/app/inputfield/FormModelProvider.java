package app.inputfield;

import app.wiring.ActionBuilder;

/**
 * Supplies the form model builder.
 */
public interface FormModelProvider {
    ActionBuilder getFormModel();
}
