/*
 * Second registration step: the driver picks vehicle brand, model, color and body type on a
 * separate FRegListData screen, chooses a year from a spinner and types a registration number
 * against a mask. All values live in the host ActivityRegistration's state object, held as
 * regHolder, so they survive each trip to the list screen; onPause and openListScreen save the
 * typed number there, and onResume redraws every field from it. The mask code, the flag images and
 * the keyboard layout come from regHolder.selectedItem, and each keyboard change builds a new
 * RegNumKeyboardController. The fragment arguments nextMode and reqFocus trigger pending actions
 * on resume, and a complete form moves the registration to step 3.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

import ru.aldera.hivetaxidriverapp.beemsk.R;

import app.inputmask.TextChangeHandler;
import app.stream.ApiCallback;
import app.ui.pin.RegistrationDraft;
import spinner.TintedSpinnerAdapter;

public final class FRegStep2 extends BaseRegistrationFragment {

    /**
     * Values of nextMode handled in onResume. -1 means nothing is pending, and any other value is
     * passed to openListScreen as a list mode.
     */
    private static final int CHANGE_MASK = 5;
    private static final int REQUEST_FOCUS = 6;
    
    @BindView(R.id.step_two_brands)      TextView      stepTwoBrands;
    @BindView(R.id.step_two_models)      TextView      stepTwoModels;
    @BindView(R.id.step_two_colors)     TextView      stepTwoColors;
    @BindView(R.id.step_two_body_types)  TextView      stepTwoBodyTypes;
    @BindView(R.id.step_two_year)        Spinner       stepTwoYear;
    @BindView(R.id.step_two_reg_num)     EditText      stepTwoRegNum;
    @BindView(R.id.step_two_scroll)      ScrollView    stepTwoScroll;
    @BindView(R.id.text_step_two_reg_num) TextView textStepTwoRegNum;
    @BindView(R.id.send_step_two_button) Button        sendStepTwoButton;
    @BindView(R.id.activity_keyboardview)
    LinearLayout activityKeyboardview;
    @BindView(R.id.activity_reg_num_image) ImageView activityRegNumImage;
    @BindView(R.id.blok_edit_click) LinearLayout blokEditClick;
    @BindView(R.id.image_flag) ImageView image_flag;
    @BindView(R.id.activity_image_flag) ImageView activityImageFlag;

    /**
     * Index 0 is the prompt string, followed by years from the current one down to 116 years back,
     * 118 entries in all; the spinner position equals the list index.
     */
    public ArrayList       yearList;
    /**
     * Either R.xml.number_kbd or regHolder.selectedItem.count; both are passed to
     * RegNumKeyboardController as its keyboard mode.
     */
    public int keyboardMode;
    public RegNumKeyboardController keyboard;
    public RegistrationDraft regHolder;
    /**
     * The selected item's code. updateKeyboardForPosition indexes it by character, so
     * fillFromCarData must set it before any keyboard update.
     */
    public String  lastMask;
    
    /**
     * Created lazily by restartFocusTimer and cancelled in onDestroyView.
     */
    public ResendTimer focusTimer;
    
    /**
     * One-shot values from the arguments; onResume resets them once they are acted on, so later
     * resumes do not repeat them.
     */
    public boolean requestFocusOnStart = false;
    public int nextMode = -1;
    public TextChangeHandler regNumWatcher;

    /***********************************************************************************************
     * LIFECYCLE CALLBACKS
     **********************************************************************************************/
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here. A missing nextMode key reads as 0, which onResume
        // does not treat as nothing pending, so callers pass -1 for no action.
        nextMode = getArguments().getInt("nextMode");
        requestFocusOnStart = getArguments().getBoolean("reqFocus");
        // A reference to the activity's state, not a copy; writes through regHolder are what the
        // other steps see.
        regHolder = ((ActivityRegistration) getActivity()).state;
    }
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedState) {
        final View root = inflater.inflate(R.layout.f_reg_step_2, container, false);
        ButterKnife.bind(this, root);
        // Spinner
        ActivityRegistration activity = (ActivityRegistration) getActivity();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        yearList = new ArrayList<>();
        yearList.add(getResources().getString(R.string.reg_select_year));
        // 117 years: with current year Y, the entries run from Y down to Y-116.
        for (int i = 0; i < 117; i++) {
            yearList.add(String.valueOf(year - i));
        }
        int textColor = ContextCompat.getColor(getActivity()
                , R.color.night_text_secondary);
        final ArrayAdapter adapter = new TintedSpinnerAdapter(activity, yearList, textColor);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stepTwoYear.setAdapter(adapter);
        stepTwoYear.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
        stepTwoRegNum.setOnEditorActionListener(new RegistrationEditorActionListener(this, 0));

        return root;
    }

    @Override
    public void onDestroyView() {
        // Stops a pending focus timer so it does not outlive this view.
        if (focusTimer != null) {
            focusTimer.cancel();
        }
        // The window's soft input mode outlives the fragment, so it is set to ADJUST_PAN when the
        // view is destroyed.
        requireActivity().getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onDestroyView();
        
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs first so the mask watcher is attached before the stored number is put back into the
        // field below.
        fillFromCarData();
        // наполнение графического интерфейса данными
        stepTwoBrands.setText(regHolder.form.brand != null ? regHolder.form.brand.value : "");
        stepTwoModels.setText(regHolder.form.model != null ? regHolder.form.model.value : "");
        stepTwoColors.setText(regHolder.form.color != null ? regHolder.form.color.value : "");
        stepTwoBodyTypes.setText(regHolder.form.bodyType != null
                        ? regHolder.form.bodyType.value : "");

        // The year is found by string equality against the yearList entries.
        if(regHolder.form.year!=null){
        stepTwoYear.setSelection(yearList.indexOf(regHolder.form.year));}
        stepTwoRegNum.setText(regHolder.form.regNum != null ? regHolder.form.regNum : "");
        textStepTwoRegNum.setText(regHolder.form.regNum != null ? regHolder.form.regNum : "");

        // isFormComplete also copies the field text into the form, so this call updates
        // regHolder.form.regNum as well.
        sendStepTwoButton.setBackgroundResource(isFormComplete()
                ? R.color.login_separator : R.color.bg_disabled_night);

        if (requestFocusOnStart) {
            stepTwoRegNum.requestFocus();
            requestFocusOnStart = false;
        }

        if (nextMode != -1) {
            switch (nextMode) {
                case REQUEST_FOCUS:
                restartFocusTimer();
                break;
                case CHANGE_MASK:
                // When checkRegNum finds no number and no selected item, this return skips the
                // nextMode reset below, so the same mode is handled again on the next resume.
                if (checkRegNum()) return;
                stepTwoRegNum.requestFocus();
                restartFocusTimer();
                break;
                // Any other value, such as 1 to 4, reopens the list screen in that mode.
                default: openListScreen(nextMode);
            }
            nextMode = -1;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // keyboard exists only after a keyboard update, so the hide step is skipped until a mask
        // has been applied.
        if (keyboard != null) {
            keyboard.fragment.activityKeyboardview.setVisibility(View.GONE);
            keyboard.keyboardView.setEnabled(false);
        }

        // Saved on every pause so the typed number survives leaving for another screen.
        regHolder.form.regNum = stepTwoRegNum.getText().toString();


    }

    /***********************************************************************************************
     * FUNCTIONAL
     **********************************************************************************************/

    public final boolean checkRegNum() {
        // Returns true, telling the caller to stop, only when the field is empty and no item is
        // selected; in that case ApiCallback is shown for the activity. Otherwise the mask data is
        // refreshed and false is returned.
        if (stepTwoRegNum.getText().toString().length() != 0 || regHolder.selectedItem != null) {
            fillFromCarData();
        }else{new ApiCallback((ActivityRegistration)getActivity()).show();
        return true;}
        return false;
    }

    public final void fillFromCarData() {
        // Does nothing until an item is selected.
        if (regHolder.selectedItem != null) {
            lastMask = regHolder.selectedItem.code;

            // The previous watcher is removed first, so repeated resumes leave exactly one mask
            // watcher on the field.
            if(regNumWatcher!=null){
                stepTwoRegNum.removeTextChangedListener(regNumWatcher);
            }
            regNumWatcher = new TextChangeHandler(lastMask);
            stepTwoRegNum.addTextChangedListener(regNumWatcher);

            // min and max are used as drawable resource ids and are applied only when positive.
            if (regHolder.selectedItem.min > 0) {
                image_flag.setImageResource(regHolder.selectedItem.min);
                activityImageFlag.setImageResource(regHolder.selectedItem.min); }

            if (regHolder.selectedItem.max > 0) {activityRegNumImage.setImageResource(regHolder.selectedItem.max);}


            // Called after lastMask is set, because the keyboard choice reads it.
            updateKeyboardAtCursor();

            // The hint shows the mask with '#' as 5 and 'U' as A, so a code like U###UU is shown
            // as A555AA.
            String mask = regHolder.selectedItem.code.replace("#","5").replace("U","A");

            stepTwoRegNum.setHint(mask);
            image_flag.setVisibility(View.VISIBLE);
            blokEditClick.setVisibility(View.GONE);
        }
    }

    public final void updateKeyboardAtCursor() {
        // Uses the text length rather than the real cursor: with 3 characters typed, the mask
        // character at index 2 decides the keyboard.
        int position = stepTwoRegNum.getText().length();
        try {
            if (position == 0) {
                updateKeyboardForPosition(0);
            } else {
                updateKeyboardForPosition(position - 1);
            }
        } catch (IndexOutOfBoundsException ignored) {
            updateKeyboardForPosition(0);
        }
    }

    public final void showKeyboard() {
        // Toggles from the number keyboard to the item's layout, and from anything else to the
        // number keyboard.
        keyboardMode = keyboardMode == R.xml.number_kbd ? regHolder.selectedItem.count : R.xml.number_kbd;
        keyboard = new RegNumKeyboardController(this, keyboardMode, lastMask);
        keyboard.setupRegNumField();
    }

    public final void openListScreen(int mode) {
        // Saves the typed number before leaving, because onResume rewrites the field from the form
        // on return.
        regHolder.form.regNum = stepTwoRegNum.getText().toString();
        ActivityRegistration activity = (ActivityRegistration) requireActivity();
        // No new screen is pushed while the activity is finishing.
        if (!activity.isFinishing()) {
            FRegListData list = new FRegListData();
            Bundle arguments = new Bundle();
            arguments.putInt("mode" , mode);
            list.setArguments(arguments);
            activity.showStep(list);
        }
    }

    public final boolean isFormComplete() {
        // Side effect: the current text becomes the stored number. getText().toString() never
        // yields null, so the empty-string test is what rejects a blank number.
        regHolder.form.regNum = stepTwoRegNum.getText().toString();
        return regHolder.form.brand != null &&
                regHolder.form.model != null &&
                regHolder.form.color != null &&
                regHolder.form.bodyType != null &&
                regHolder.form.year != null  &&
                regHolder.form.regNum != null &&
                !"".equals(regHolder.form.regNum);
    }

    public final void updateKeyboardForPosition(int position) {
        // '#' in the mask marks a digit position
        boolean isNumber = "#".equals(String.valueOf(lastMask.charAt(position)));
        // With mask U###UU, position 1 is '#', so the number keyboard is used; position 0 is 'U',
        // so selectedItem.count is used.
        keyboardMode = isNumber ? R.xml.number_kbd : regHolder.selectedItem.count;
        // A new controller replaces the previous one on every call.
        keyboard = new RegNumKeyboardController(this, keyboardMode, lastMask);
        keyboard.setupRegNumField();
    }
    /***********************************************************************************************
     * UI HELPERS
     **********************************************************************************************/
    
    @Override
    public final void showMessage(final String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }
    /***********************************************************************************************
     * UI CALLBACKS
     **********************************************************************************************/
    
    @OnClick(2131363221)
    public void onStepTwoBrandsFrame() {
        // List modes for the fields: 1 here, 2 for model, 3 for color and 4 for body type.
        openListScreen(1);
    }

    @OnClick(2131363225)
    public void onStepTwoModelsFrame() {
        // Models can be listed only after a brand is chosen; otherwise a toast is shown and
        // nothing opens.
        if (regHolder.form.brand == null) {
            showMessage(getResources().getString(R.string.error_brand)); return;
        } openListScreen(2);
    }

    @OnClick(2131363223)
    public void onStepTwoColorsFrame() {
        openListScreen(3);
    }

    @OnClick(2131363219)
    public void onStepTwoBodyTypesFrame() {
        openListScreen(4);
    }

    @OnClick(R.id.send_step_two_button)
    public void sendStepTwoButton() {
        if (!isFormComplete()) {
            sendStepTwoButton.setBackgroundResource(R.color.bg_disabled_night);
            showMessage(getResources().getString(R.string.error_count_edit)); return;
        }
        
        FragmentActivity activity = requireActivity();
        if (activity.isFinishing()) return;
        // The typed number must be exactly as long as the mask, for example 6 characters for a
        // 6-character code; selectedItem must be set by this point.
        if(regHolder.selectedItem.code.length() != stepTwoRegNum.getText().length()){
            showMessage(getResources().getString(R.string.error_reg_num_avto)); return;
        } ActivityRegistration registration = (ActivityRegistration) activity;
        // The step number is recorded in the shared state before FRegStep3 is shown.
        registration.state.step = 3;
        registration.showStep(new FRegStep3());
    }

    @OnClick({2131362536, 2131361932, 2131361885, 2131361883})
    public void setNewMask() {
       // Four views share this handler; it empties the number field and shows ApiCallback again.
       stepTwoRegNum.setText("");
       new ApiCallback((ActivityRegistration)getActivity()).show();
    }

    @OnClick(2131363226)
    public void initEdit() {
       // The handler does nothing beyond calling checkRegNum.
       if(checkRegNum()) return;
    }

    @OnClick(2131363275)
    public void focusEdit() {
        stepTwoRegNum.requestFocus();
        // Focus plus a timer restart, the same as the REQUEST_FOCUS path in onResume.
        restartFocusTimer();
    }

    public final void restartFocusTimer() {
        // An existing timer is cancelled and restarted rather than replaced, so this fragment
        // keeps a single timer instance.
        if (focusTimer != null) {
            focusTimer.cancel();
            focusTimer.start();
        } else {
            focusTimer = new ResendTimer(this);
            focusTimer.start();
        }
    }
}
