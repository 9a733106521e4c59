package app.ui.pin;

import app.dto.LabeledRange;

import java.util.ArrayList;

/**
 * Holds registration state: the form plus the list selection and current step.
 */
public final class RegistrationDraft {
    public final RegistrationData form = new RegistrationData();
    public ArrayList items = new ArrayList<>();
    public LabeledRange selectedItem;
    public int selectedIndex;
    public int step = 0;

    public RegistrationDraft() {
        // Text fields start as empty strings while choice fields start as null until something is
        // picked.
        form.lastName = "";
        form.firstName = "";
        form.middleName = "";
        form.phone = "";
        form.carNumber = "";
        form.carYear = "";
        form.city = null;
        form.carBrand = null;
        form.carModel = null;
        form.carColor = null;
        form.country = null;
        form.carBodyType = null;
    }
}
