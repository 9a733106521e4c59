/*
 * Registration screen that shows the driver's car details and asks for a callsign. When the
 * activity is created it requests the car info with signed headers. A callsign entered by keyboard
 * action or the send button is parsed as a long, and the API is asked to find that driver. Both
 * requests show the host ActivityInitPin's progress frame and pass their reply to callback objects
 * that receive this fragment. handleCentralCheck hides the progress again and either reports an
 * unreachable central server or retries loadCarInfo.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import app.ui.util.LayoutDirectionUtils;
import app.driver.orders.SessionStore;
import app.inputfield.EditorActionHandler;
import app.ui.pin.BaseRegistrationFragment;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper;
import ru.aldera.hivetaxidriverapp.data.network.NetworkHelper;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

public final class FValidateCallsign
extends BaseRegistrationFragment
{
    /**
     * These services come from the App container when the fragment is constructed, so App.instance
     * must already be set up by then.
     */
    public final HiveBus bus = App.instance.container.getBus();
	public final HRApi api = App.instance.container.getNetwork().getHiveApi();
	public final CentralLoginHelper loginHelper = App.instance.container.getNetwork().getCentralLoginHelper();
	public final SessionStore authCredentials = App.instance.container.getSessionStore();

	@BindView(R.id.callsign_value)
	EditText callsignValue;
	@BindView(R.id.fvc_brand_name_and_model_name)
    TextView brandAndModel;
	@BindView(R.id.fvc_regnum_value)
    TextView regnumValue;
	@BindView(R.id.fvc_color_name)
    TextView colorNameCar;


    /**
	 * Hides the progress and, unless the central server is unreachable, reloads the car info.
	 */
    public static void handleCentralCheck(FValidateCallsign f) {
        // Skips all UI work when the fragment is hidden or the host is finishing, since the reply
        // can arrive after the user has left the screen.
        if (!f.isVisible() || ((ActivityInitPin) f.getActivity()).isFinishing()) return;

        ((ActivityInitPin) f.getActivity()).progressFrame.setVisibility(View.GONE);
        // A true result shows the long error toast and stops; false retries the car request, which
        // shows the progress frame again.
        if (f.loginHelper.invalidateCurrentLocalUrl())
            Toast.makeText(f.requireContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
        else
            f.loadCarInfo();
    }


    public void loadCarInfo() {

		SessionStore credentials = authCredentials;
		String caller = "GET";
		String path = "/api/driver-app/1.0/car";
		String identity = credentials.getIdentity();
		String secret = credentials.getSecret();
		long timestamp = System.currentTimeMillis();
		// The headers are derived from the verb, the endpoint path, the stored identity and
		// secret, and the current time in milliseconds. Only the Date and Authentication entries
		// are passed on.
		Map<String, String> headers = NetworkHelper.headerAuthorization(caller, path, identity, secret, timestamp);

		// Here the headers are built before the finishing check, while findDriver checks first. In
		// both methods a finishing host gets no progress frame and no request.
		if (((ActivityInitPin) getActivity()).isFinishing()) return;
		((ActivityInitPin) getActivity()).progressFrame.setVisibility(View.VISIBLE);

		api.getCarInfo(headers.get("Date"), headers.get("Authentication")).enqueue(new CarValueCallback(this));
	}

    public void findDriver(long callsign) {
		if (((ActivityInitPin) getActivity()).isFinishing()) return;

		((ActivityInitPin) getActivity()).progressFrame.setVisibility(View.VISIBLE);

		SessionStore credentials = authCredentials;
		String caller = "GET";
		String path = "/api/driver-app/1.0/driver/find-driver";
		String identity = credentials.getIdentity();
		String secret = credentials.getSecret();
		long timestamp = System.currentTimeMillis();
		Map<String, String> headers = NetworkHelper.headerAuthorization(caller, path, identity, secret, timestamp);

		// The callsign goes as its own argument next to the signed headers, and CallsignCallback
		// gets this fragment to handle the reply.
		api.initFindDriver(headers.get("Date"), headers.get("Authentication"), callsign).enqueue(new CallsignCallback(this));
    }

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		callsignValue.setOnEditorActionListener(new EditorActionHandler(this, 5));
		// The car request starts only once the activity exists, because loadCarInfo casts
		// getActivity() to ActivityInitPin.
		loadCarInfo();

	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_validate_callsign, container, false);
        ButterKnife.bind(this, view);
        bus.register(this);
        return view;
    }

	@Override public void onDestroyView() {
		// Hides the keyboard while callsignValue is still bound, before the superclass tears the
		// view down.
		LayoutDirectionUtils.hideKeyboard(callsignValue);
		super.onDestroyView();
	}

    @OnClick(R.id.send_fv_pin) public void sendFvPin() {
		String callsignValueStr = callsignValue.getText().toString();
		// An empty field shows the empty-value dialog instead of the format error.
		if ("".equals(callsignValueStr)) {
			((ActivityInitPin) getActivity()).showDialog(getString(R.string.title_value_error), getString(R.string.error_empty_pin));
		} else {
			try {
				// Long.parseLong accepts an optional sign followed by digits. For example, "42"
				// gives 42, while "4 2", "abc" or a number beyond Long.MAX_VALUE throws
				// NumberFormatException.
				long callsignValue = Long.parseLong(callsignValueStr);
				findDriver(callsignValue);
			} catch (Exception e) {
				e.printStackTrace();
				((ActivityInitPin) getActivity()).showDialog(getString(R.string.title_value_error), getString(R.string.f_v_c_error_value_format));
			}
		}
    }
}
