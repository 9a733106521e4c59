/*
 * Collects the first registration step: last, first and middle name, birth date and residence,
 * with the views bound through ButterKnife. When the view is created, the fields are refilled from
 * the host ActivityRegistration's shared form, and a date picker is prepared for the birth date
 * field. An editor action in any text field, and onResume, re-check the fields and recolor the
 * send button. Sending validates the fields, writes the texts back into the same form, copies
 * number masks from the app's driver state into the activity state and opens step 2. The host must
 * be an ActivityRegistration, because every access to it is a cast.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;

import app.ui.pin.RegistrationData;

public final class FRegStep1 extends BaseRegistrationFragment 
implements TextView.OnEditorActionListener {
    @BindView(R.id.reg_calendar)         EditText    vCalendar;
    @BindView(R.id.reg_first_name)       EditText    vFirstName;
    @BindView(R.id.reg_last_name)        EditText    vLastName;
    @BindView(R.id.reg_middle_name)      EditText    vMiddleName;
    @BindView(R.id.reg_radio_group)      RadioGroup  vGender;
    @BindView(R.id.reg_residence)        EditText    vRegResidence;
    @BindView(R.id.send_step_one_button) Button      vSendButton;
    @BindView(R.id.step_one_scroll)      ScrollView  vScroll;
    
    /**
     * Built once per view creation in onCreateView; onBB shows this same instance every time.
     */
    public DatePickerDialog datePicker;
    /**
     * Year, zero-based month and day at the moment the view was created; the picker's start date
     * is derived from them.
     */
    public int currentYear;
    public int currentMonth;
    public int currentDay;
    /**
     * Passed to datePicker as its date-set callback, so a picked date goes to
     * BirthDateSetListener, which holds this fragment.
     */
    public final BirthDateSetListener dateSetListener = new BirthDateSetListener(this);
    /***********************************************************************************************
     * LIFECYCLE CALLBACKS
     **********************************************************************************************/
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View root = inflater.inflate(R.layout.f_reg_step_1, container, false);
        // Must run before any v* field is used; until then the bound views are null.
        ButterKnife.bind(this, root);
        final Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the convention DatePickerDialog takes, so the
        // value is passed on unchanged.
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // the picker opens on the date 18 years back
        datePicker = new DatePickerDialog(getActivity(), dateSetListener, currentYear - 18
                , currentMonth, currentDay);
        vCalendar.setOnFocusChangeListener(new ru.tinkoff.acquiring.sdk.views.n_2(this, 1));
        // All five text fields send IME actions to onEditorAction, so finishing any one of them
        // re-checks the whole form.
        vLastName.setOnEditorActionListener(this);
        vFirstName.setOnEditorActionListener(this);
        vMiddleName.setOnEditorActionListener(this);
        vCalendar.setOnEditorActionListener(this);
        vRegResidence.setOnEditorActionListener(this);
        // Runs after binding, so returning to this step shows what sendStepOne stored in the
        // shared form.
        fillFields();
        return root;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        String lastName = vLastName.getText().toString();
        String firstName = vFirstName.getText().toString();
        String middleName = vMiddleName.getText().toString();
        String birthDate = vCalendar.getText().toString();
        String residence = vRegResidence.getText().toString();

        // Highlights the button only when all five fields hold text, middle name included. There
        // is no else branch, so in any other case the current background stays.
        if (lastName.length() != 0 && firstName.length() != 0 && residence.length() != 0 &&
                middleName.length() != 0 && birthDate.length() != 0)
                vSendButton.setBackgroundResource(R.color.login_separator);
    }
    /***********************************************************************************************
     * FUNCTIONAL
     **********************************************************************************************/
    
    public final boolean validateFields(boolean isToastRequired) {
        // Checks last name, first name, residence and birth date in that order and stops at the
        // first empty one; middle name is not among them. With isToastRequired true, the failing
        // field gets focus and an inline error rather than a toast. With false, only the result is
        // returned.
        if (vLastName == null || vLastName.getText() == null || vLastName.getText().toString()
                .length() == 0) {
            // Only the last-name view is tested for null; when it is null the method returns false
            // without showing any error.
            if (vLastName != null) {
                if (isToastRequired) {
                    vLastName.requestFocus();
                    vLastName.setError(getResources().getString(R.string.error_last_name));
                }
            } return false;
        }
        if (vFirstName.getText() == null || vFirstName.getText().toString().length() == 0) {
            if (isToastRequired) {
                vFirstName.requestFocus();
                vFirstName.setError(getResources().getString(R.string.error_first_name));
            } return false;
        }
        // An empty residence sets the error and returns false, so it blocks submission.
        if (vRegResidence.getText() == null || vRegResidence.getText().toString().length() == 0) {
            if (isToastRequired) {
                vRegResidence.requestFocus();
                vRegResidence.setError(getString(R.string.error_residence_value));
            } return false;
        }
        // Last check; reaching the final return true means all four checked fields are non-empty.
        if (vCalendar.getText() == null || vCalendar.getText().toString().length() == 0) {
            if (isToastRequired) {
                vCalendar.requestFocus();
                vCalendar.setError(getResources().getString(R.string.error_calendar));
            } return false;
        } return true;
    }
    /***********************************************************************************************
     * UI HELPERS
     **********************************************************************************************/
    private void fillFields() {
        // The form lives in the activity's state and is shared by every step; the cast throws if
        // the host is not an ActivityRegistration.
        RegistrationData fields = ((ActivityRegistration) getActivity()).state.form;

        vLastName.setText(fields.lastName);
        vFirstName.setText(fields.firstName);
        vMiddleName.setText(fields.middleName);
        vCalendar.setText(fields.birthDate);
        vRegResidence.setText(fields.residence);
    }
    /***********************************************************************************************
     * UI CALLBACKS
     **********************************************************************************************/
    @OnClick(R.id.reg_calendar)
    public void onBB() {
        // On first open the dialog starts 18 years before the date the view was created.
        datePicker.show();
    }
    
    @OnClick(R.id.send_step_one_button)
    public void sendStepOne() {
        // Validates with visible errors; on failure the else branch greys the send button instead
        // of navigating.
        if (validateFields(true)) {
            String lastName = vLastName.getText().toString();
            String firstName = vFirstName.getText().toString();
            String middleName = vMiddleName.getText().toString();
            String birthDate = vCalendar.getText().toString();
            String residence = vRegResidence.getText().toString();
            vGender.getCheckedRadioButtonId();

            // Texts are written into the shared form before navigation, so step 2 sees them, and
            // so does fillFields on a later return to this step.
            RegistrationData fields = ((ActivityRegistration) getActivity()).state.form;

            fields.lastName = lastName;
            fields.firstName = firstName;
            fields.middleName = middleName;
            fields.birthDate = birthDate;
            fields.residence = residence;
            
            ActivityRegistration activity = (ActivityRegistration) getActivity();
            if (activity == null) {
                Toast.makeText(requireContext()
                        , R.string.central_server_access_error, Toast.LENGTH_LONG).show();
                return;
            }

            // Copies the driver state's numberMasks into the activity state before step 2 opens.
            activity.state.items = App.instance.
                    container.getDriverState().numberMasks;

            activity.openStep2(-1, false);
        } else vSendButton.setBackgroundResource(R.color.bg_disabled_night);
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Empty fields are skipped: their error stays and the button is left alone. For a
        // non-empty field the error is cleared and the form is re-checked silently, which
        // highlights or greys the button.
        if (v.getText().length() != 0) {
            v.setError(null);
            if (validateFields(false)) {
                vSendButton.setBackgroundResource(R.color.login_separator);
                // Every path returns false, leaving the event unconsumed so the keyboard's default
                // action, such as moving to the next field, still runs.
                return false;
            }
                
            vSendButton.setBackgroundResource(R.color.bg_disabled_night);
            
        } return false;
    }
}
