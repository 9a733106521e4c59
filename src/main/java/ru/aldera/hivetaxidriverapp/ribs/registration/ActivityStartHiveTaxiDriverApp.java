/*
 * Asks for a four-digit organization code and looks it up on the central servers, using the
 * entries of AppConfig.SERVER_URLS in order. Each send picks the next server by the attempts
 * counter and enqueues a CentralConnectionsCallback for the code. onConnectionsRequestFailed
 * re-enters the same path to try the next server. After two servers have been used, the counter
 * resets, the input is cleared and an error dialog is shown. The activity stays registered on the
 * app bus from onCreate to onDestroy.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

import app.config2.AppConfig;
import app.inputfield.EditorActionHandler;
import app.ui.util.UiUtils;

/**
 * Ввод кода организации для подключения к серверу.
 */
public final class ActivityStartHiveTaxiDriverApp extends AppCompatActivity {

    /**
     * Read by EditorActionHandler and otherwise unused.
     */
    public static int MAX_ATTEMPTS_UNUSED;

    /**
     * Index of the next server in AppConfig.SERVER_URLS. Only 0 and 1 are used for requests;
     * reaching 2 makes the next send show the error dialog.
     */
    public int attempts = 0;

    @BindView(R.id.reg_root) FrameLayout root;
    @BindView(R.id.pin_value)
    EditText etOrgCode;
    @BindView(R.id.ap_progress_frame)
    FrameLayout progressFrame;

    public final HiveBus hiveBus = App.instance.container.getBus();
    public Unbinder bindings;

    public final CentralLoginHelper centralLoginHelper;

    public ActivityStartHiveTaxiDriverApp() {
        // Field initializers such as hiveBus have already run at this point, so only the network
        // helper is fetched after prepare().
        App.instance.container.prepare();
        centralLoginHelper = App.instance.container.getNetwork().getCentralLoginHelper();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_preparing_hivetaxi_driverapp);
        bindings = ButterKnife.bind(this);
        UiUtils.setupInsets(root);

        // Paired with unregister in onDestroy.
        hiveBus.register(this);

        // EditorActionHandler, built with this activity and selector 2, receives the keyboard
        // action of the code field.
        etOrgCode.setOnEditorActionListener(new EditorActionHandler(this, 2));
        etOrgCode.requestFocus();
    }

    @Override
    public final void onDestroy() {
        bindings.unbind();
        hiveBus.unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.reg_toolbar_back)
    public void closeApp() {
        finish();
    }

    @OnClick(R.id.send_pin)
    public void sendCode() {
        String code = etOrgCode.getText().toString().trim();
        sendOrgCode(code);
    }

    public final void sendOrgCode(String code) {
        // The length is checked on the trimmed text; for example "123" or "12345" only sets the
        // field error and sends nothing.
        if (code.length() != 4) {
            etOrgCode.setError(getString(R.string.error_lenght_code));
        } else {
            // attempts > 1 means both SERVER_URLS[0] and SERVER_URLS[1] have already been used for
            // this code.
            if (attempts > 1) {
                attempts = 0;
                etOrgCode.setText("");
                etOrgCode.setError(null);
                AlertDialog dialog;
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.V3OrderDialog)
                        .setTitle(R.string.title_value_error)
                        .setMessage(R.string.message_error_code)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok, null);
                dialog = builder.create();
                dialog.show();
            } else {
                // The counter advances before the request, so any retry moves on to the next
                // server.
                String server = AppConfig.SERVER_URLS[attempts];
                attempts++;
                try {
                    // A parse failure, or any exception while building the request, retries at
                    // once. For "12a4" the first pass uses server 0, the second uses server 1 and
                    // the third shows the dialog, so the recursion stops after two levels.
                    int id = Integer.parseInt(code);
                    centralLoginHelper.getApiCentral(server).getConnectionsOrgCode(id)
                            .enqueue(new CentralConnectionsCallback(this, code));
                } catch (Exception e) {
                    e.printStackTrace();
                    //noinspection RecursionCall
                    sendOrgCode(code);
                }
            }
        }
    }

    /**
     * The code's request failed on one central server: the next server is tried, and after the
     * last one the error dialog is shown.
     */
    public final void onConnectionsRequestFailed(String code) {
        sendOrgCode(code);
    }

    @Override
    public final void onBackPressed() {
        // System back only closes the screen, like the toolbar back button.
        closeApp();
    }
}
