/*
 * Hosts the multi-step driver registration: one container swaps between step fragments while a
 * RegistrationDraft records the current step and the form data. The draft is restored before the
 * fragments come back. It is written to the saved-instance bundle on recreation and to the
 * "regstate" preferences on every pause, so an interrupted registration resumes at its last step.
 * Back navigation walks the steps in reverse and, on the first step, erases the stored draft and
 * closes the screen.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import ru.aldera.hivetaxidriverapp.beemsk.R;

import app.ui.pin.RegistrationDraft;
import app.ui.util.UiUtils;

/**
 * Регистрация нового водителя.
 */
public final class ActivityRegistration extends AppCompatActivity {

    /**
     * Shared draft of the registration. Step fragments reach it through the activity (FRegListData
     * reads its form field), and on a fresh start its step value picks the fragment to show.
     */
    public RegistrationDraft state;
    public Unbinder bindings;

    @BindView(R.id.reg_progressbar)
    FrameLayout vProgressBar;
    @BindView(R.id.reg_title)
    TextView vTitle;
    @BindView(R.id.reg_activity_root)
    LinearLayout root;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setTheme(R.style.Reg);
        // установка состояния регистрации
        if (savedInstanceState != null) {
            String data = savedInstanceState.getString("state_activity");
            state = new Gson().fromJson(data, RegistrationDraft.class);
        } else {
            // With no saved bundle the draft comes from the preferences, where onPause keeps it; a
            // missing entry starts a new draft.
            String data = getSharedPreferences("regstate", 0).getString("state_activity", null);
            state = data != null ? new Gson().fromJson(data, RegistrationDraft.class) : new RegistrationDraft();
        }

        // Called only after state is set, because restoring the step fragments here can run their
        // onCreate, which reads the activity's draft.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_registration);
        bindings = ButterKnife.bind(this);
        UiUtils.setupInsets(root);

        // Only on a fresh start; after recreation the fragment manager already restores the
        // visible step.
        if (savedInstanceState == null) {
            // Steps 0 and 1 both open the first step, and any value above 3 or below 0 falls to
            // the default and opens step 4.
            switch (state.step) {
                case 0:
                case 1:
                    state.step = 1;
                    showStep(new FRegStep1());
                    break;
                case 2:
                    openStep2(-1, false);
                    break;
                case 3:
                    state.step = 3;
                    showStep(new FRegStep3());
                    break;
                default:
                    state.step = 4;
                    showStep(new FRegStep4());
                    break;
            }
        }
    }

    /**
     * Открывает второй шаг регистрации.
     *
     * @param nextMode режим, передаваемый второму шагу.
     * @param reqFocus признак запроса фокуса, передаваемый второму шагу.
     */
    public final void openStep2(int nextMode, boolean reqFocus) {
        // The step is recorded before the fragment is shown, so a pause right after saves 2 and a
        // later start reopens this step through openStep2(-1, false).
        state.step = 2;
        FRegStep2 f = new FRegStep2();
        Bundle args = new Bundle();
        args.putInt("nextMode", nextMode);
        args.putBoolean("reqFocus", reqFocus);
        f.setArguments(args);
        showStep(f);
    }

    @OnClick(R.id.reg_toolbar_back)
    @Override
    public void onBackPressed() {
        // Back follows the visible fragment, not state.step: step 2 goes to 1, step 3 and the list
        // picker go to 2, and step 4 goes to 3.
        BaseRegistrationFragment oldFrame =
                (BaseRegistrationFragment) getSupportFragmentManager().findFragmentById(R.id.reg_fragment_container);
        if (oldFrame == null) {
            super.onBackPressed();
        } else if (oldFrame instanceof FRegStep1) {
            // когда нажата кнопка назад при 1 шаге регистрации,
            // стираем ранее записанное состояние
            getSharedPreferences("regstate", 0).edit().clear().apply();
            // A negative step stops onPause from writing the draft back right after the
            // preferences were cleared.
            state.step = -1;
            finish();
        } else if (oldFrame instanceof FRegStep2) {
            state.step = 1;
            showStep(new FRegStep1());
        } else if (oldFrame instanceof FRegStep3 || oldFrame instanceof FRegListData) {
            openStep2(-1, false);
        } else if (oldFrame instanceof FRegStep4) {
            state.step = 3;
            showStep(new FRegStep3());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key as in the preferences, so both restore paths in onCreate parse the same JSON
        // shape.
        outState.putString("state_activity", new Gson().toJson(state));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Skipped once back on the first step has set the step to -1.
        if (state.step >= 0) {
            SharedPreferences.Editor edit = getSharedPreferences("regstate", 0).edit();
            edit.putString("state_activity", new Gson().toJson(state));
            edit.apply();
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the views and the back-button listener bound in onCreate before the activity is
        // torn down.
        bindings.unbind();
        super.onDestroy();
    }

    /**
     * Переключить текущий фрагмент.
     *
     * @param fragment новый фрагмент.
     */
    public final void showStep(BaseRegistrationFragment fragment) {
        // commitAllowingStateLoss lets this run even after the state was saved, for example from a
        // late callback; such a change may then not survive a recreation.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.reg_fragment_container, fragment)
                .commitAllowingStateLoss();
    }
}
