package app.ui.pin;

import app.dto.LabeledRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds registration state: the form plus the list selection and current step.
 */
public final class RegistrationDraft {
    public final RegistrationData form = new RegistrationData();
    public List<LabeledRange> items = new ArrayList<>();
    public LabeledRange selectedItem;
    // The id of the submitted registration, which confirmation and resubmit pass back.
    public int token;
    public int step = 0;

    public RegistrationDraft() {
        // Text fields start as empty strings while choice fields start as null until something is
        // picked.
        form.lastName = "";
        form.firstName = "";
        form.middleName = "";
        form.phone = "";
        form.regNum = "";
        // The year is picked from a list, so it starts unset like the other choices.
        form.year = null;
        form.residence = null;
        form.brand = null;
        form.model = null;
        form.color = null;
        form.birthDate = null;
        form.bodyType = null;
    }
}
