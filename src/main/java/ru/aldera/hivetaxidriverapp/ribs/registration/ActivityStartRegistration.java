/*
 * Entry choice between logging in and registering a driver. On create it shows a progress frame
 * and enqueues initDriverAppRestApi. showPreparing either goes straight to the input buttons when
 * there are no organizations, or shows the preparing buttons, blocks back and enqueues
 * initRegNumMask. Two flags steer back navigation: blockBack swallows it, and inputMode returns
 * from the input buttons to the preparing view. The buttons lead to ActivityRegistration, to
 * ActivityLogin in one of two modes, or, after logout, to ActivityStart.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.RegNumMask;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

import app.driver.orders.SessionStore;
import app.ui.pin.RegistrationFleetDialogListener;
import app.imageloader.CarInfoCallback;
import app.ui.util.UiUtils;

/**
 * Экран выбора, логин или регистрация.
 */
public final class ActivityStartRegistration extends AppCompatActivity {

    /**
     * Read by RegistrationFleetDialogListener and otherwise unused.
     */
    public static int INITIAL_FLAG_UNUSED;

    /**
     * True while the input buttons were opened from the preparing view; back then returns there
     * instead of leaving.
     */
    public boolean inputMode = false;
    /**
     * While true, back does nothing; showPreparing sets it when organizations are present.
     */
    public boolean blockBack = false;
    /**
     * Only read in this class, never assigned here; null or empty sends showPreparing to the input
     * buttons.
     */
    public ArrayList organizations;
    /**
     * When null, the registration button opens ActivityRegistration directly; otherwise its
     * entries are offered in a chooser dialog.
     */
    public String[] departments;
    public List<RegNumMask> organizationList;


    @BindView(R.id.show_12_reg_code) View show12RegCode;
    @BindView(R.id.start_reg_progress_frame) View startRegProgressFrame;
    @BindView(R.id.reg_change_server) TextView tvChengeServer;
    @BindView(R.id.reg_root) FrameLayout root;
    @BindView(R.id.reg_toolbar) LinearLayout toolbar;
    @BindView(R.id.input_cont_buttons) FrameLayout inputContButtons;
    @BindView(R.id.preparing_cont_buttons) FrameLayout preparingContButtons;

    public final SessionStore sessionStore = App.instance.container.getSessionStore();
    public final HRApi hiveApi = App.instance.container.getNetwork().getHiveApi();

    /**
     * NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes activities above
     * an existing instance of this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityStartRegistration.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_preparing_for_registration);
        ButterKnife.bind(this);
        UiUtils.setupInsets(root);
        App.instance.lastTime = null;

        // Among this class's methods, only showInputButtons hides this frame again; with hiveApi
        // null no request is sent here.
        startRegProgressFrame.setVisibility(View.VISIBLE);
        if(hiveApi != null) {
            // Raw Callback cast; CarInfoCallback is built with this activity and selector 17.
            hiveApi.initDriverAppRestApi().enqueue((retrofit2.Callback) new CarInfoCallback(this,17));
        }
    }

    @Override
    public final void onBackPressed() {
        // blockBack is checked before inputMode, so it wins when both are set.
        if (blockBack) {
            return;
        }
        if (inputMode) {
            showPreparing();
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.reg_change_server)
    public void changeServer() {
        // The chosen organization is cleared and the session logged out before this screen
        // finishes and ActivityStart opens.
        App.instance.container.networkService().getCentralLoginHelper().setOrganizationPackage(null);
        sessionStore.logout();
        finish();
        startActivity(new Intent(ActivityStartRegistration.this, ActivityStart.class));
    }

    public final void showPreparing() {
        // Defaults to true when the preference was never written, so the change-server link shows
        // unless it was stored as false.
        boolean isHaveOtherOrg = sessionStore.prefs.getBoolean("isHaveOtherOrganizations", true);
        tvChengeServer.setVisibility(isHaveOtherOrg ? View.VISIBLE : View.GONE);
        show12RegCode.setVisibility(View.VISIBLE);

        // No organizations goes to the input buttons; otherwise back is blocked while the
        // preparing buttons show and the mask request runs, or a toast appears when there is no
        // hive API.
        if (organizations == null || organizations.size() == 0) {
            showInputButtons();
        } else {
            blockBack = true;
            preparingContButtons.setVisibility(View.VISIBLE);
            if (hiveApi == null) {
                Toast.makeText(getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
            } else {
                hiveApi.initRegNumMask().enqueue(new RegistrationCallback(this,1));
            }
        }
        // Reset in every branch, so a later back press no longer returns here through inputMode.
        inputMode = false;
    }

    public final void showInputButtons() {
        // The toolbar is hidden here; onPreparingInput shows it again so its back button can be
        // reached.
        toolbar.setVisibility(View.GONE);
        startRegProgressFrame.setVisibility(View.GONE);
        preparingContButtons.setVisibility(View.GONE);
        inputContButtons.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.preparing_input)
    public void onPreparingInput() {
        // Taps while already in input mode are ignored.
        if (inputMode) {
            return;
        }
        preparingContButtons.setVisibility(View.GONE);
        inputContButtons.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        inputMode = true;
    }

    @OnClick(R.id.preparing_reg)
    public void onPreparingReg() {
        if (departments == null) {
            startActivity(new Intent(this, ActivityRegistration.class));
        } else {
            String THIS_DEPARTAMENT = getString(R.string.title_dialog_set_item_departament);
            String[] FLEETS_LIST = departments;
            // No dialog is built once the activity is finishing, since showing one on a finishing
            // window can fail.
            if (isFinishing()) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.OrderDialog);
            builder.setTitle(THIS_DEPARTAMENT)
                    .setItems(FLEETS_LIST,
                            new RegistrationFleetDialogListener(this));
            builder.show();
        }
    }

    @OnClick(R.id.preparing_register)
    public void onPreparingRegister() {
        Intent intent = new Intent(ActivityStartRegistration.this, ActivityLogin.class);
        // mode_login is false here and true in onPreparingLogin; either way this screen finishes
        // after starting ActivityLogin.
        intent.putExtra("mode_login", false);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.preparing_login)
    public void onPreparingLogin() {
        Intent intent = new Intent(ActivityStartRegistration.this, ActivityLogin.class);
        intent.putExtra("mode_login", true);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.reg_toolbar_back)
    public void onLoginBackInput() {
        // The toolbar back button follows the same blockBack and inputMode rules as system back.
        onBackPressed();
    }
}
