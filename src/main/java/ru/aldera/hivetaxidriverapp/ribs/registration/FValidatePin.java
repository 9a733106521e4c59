/*
 * PIN entry step of registration, shown inside ActivityInitPin. It registers with the event bus
 * once its view exists and reacts to three events: the PIN check result, a forced app update and a
 * request to restart the socket session. A null error marks the PIN as entered, leaves the bus and
 * opens ActivityStart; a server error shows a dialog instead. In both cases the app session is
 * shut down and the field is cleared. The back control puts FValidateCallsign into the same
 * container in place of this fragment.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.squareup.otto.Subscribe;

import java.util.Timer;

import app.ui.util.LayoutDirectionUtils;
import app.driver.orders.SessionStore;
import app.ui.pin.BaseRegistrationFragment;
import update.StoreHelper;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError;
import ru.aldera.hivetaxidriverapp.domain.bus.BusFValidatePin;
import ru.aldera.hivetaxidriverapp.domain.bus.BusForceUpdateApp;
import ru.aldera.hivetaxidriverapp.domain.bus.BusRestartWsSession;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

public final class FValidatePin
extends BaseRegistrationFragment
{
    public final HiveBus bus = App.instance.container.getBus();
    public final SessionStore authCredentials = App.instance.container.getSessionStore();

    /**
     * Never given a task in this class. It is cancelled on successful PIN and cancelled and
     * dropped in onDestroy when non-null.
     */
    public Timer timer = null;

    @BindView(R.id.pin_value)
	EditText pinValue;


	@Override public boolean usesEventBus()
	{
		FragmentActivity activity = (ActivityInitPin) getActivity();
		activity.getSupportFragmentManager().beginTransaction()
            .replace(R.id.ap_cont_pin, new FValidateCallsign())
            .commitAllowingStateLoss();
        return true;
	}

	@Subscribe
	public void onBusFValidatePin(BusFValidatePin event) {
		((ActivityInitPin) getActivity()).progressFrame.setVisibility(View.GONE);
		ServerError se = event.error;
		if (se == null) {
			App.pinEntered = true;
			// The PIN check's session is shut down below; the start screen then starts the session
			// again with the accepted PIN and hands on to Home. Unregistered first, since a
			// successful auth posts this event twice.
			bus.unregister(this);
			// The slider's reset stops before the screen closes: a reset queued after it would find no view.
			timer.cancel();
			startActivity(new Intent(getActivity(), ActivityStart.class));
			((ActivityInitPin) getActivity()).finish();
		} else {
			// Error code -10010 gets the fixed wrong-PIN text; any other error shows the server's
			// message, or no dialog when that message is null.
			if (se.code == -10010) {
				((ActivityInitPin) getActivity()).showDialog(getString(R.string.title_value_error), getString(R.string.error_pin_value));
			} else if (se.message != null) {
				((ActivityInitPin) getActivity()).showDialog(getString(R.string.title_value_error), event.error.message);
			}
		}

        // Runs after either branch, so the session is shut down on success and on failure;
        // emptying the field lets a retry start blank.
        App.instance.shutdown();
        pinValue.setText("");
	}


    // Listeners

	@Subscribe public void onBusNewVersionAvailable(BusForceUpdateApp event) {
        // Opens the store page and closes the host, which ends the PIN flow.
        StoreHelper.goToStorePage(requireContext(), null);
        ((ActivityInitPin) getActivity()).finish();
    }

	@Subscribe public void onBusRestartWsSession(BusRestartWsSession event) {
        // Ignored while the fragment is hidden, so only a visible PIN screen schedules the socket
        // auth.
        if (!isVisible()) return;

        WeakHandler h = new WeakHandler();
        // WSSessionAuth.request is posted with a 5000 ms delay rather than run at once.
        h.postDelayed(() -> ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSessionAuth.request(), 5000);
    }




    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_validate_pin, container, false);

        ButterKnife.bind(this, v);
        return v;
    }

	@Override public void onDestroy() {
		super.onDestroy();
		// The timer may never have been set, hence the null check; nulling it prevents a second
		// cancel.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override public void onDestroyView() {
		// The keyboard is hidden while pinValue is still bound.
		LayoutDirectionUtils.hideKeyboard(pinValue);
		super.onDestroyView();
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registration waits for the view, so the event handlers can reach the bound pinValue and
		// the host activity.
		bus.register(this);
		// The shared editor listener gets this fragment and tag 1. Requesting focus right away
		// puts the cursor in the PIN field.
		pinValue.setOnEditorActionListener(new RegistrationEditorActionListener(this, 1));
		pinValue.requestFocus();
	}

	@OnClick(R.id.validate_pin_bask) public void onPinBask() {
        ActivityInitPin a = (ActivityInitPin) getActivity();
        androidx.fragment.app.FragmentManager fragmentManager = a.getSupportFragmentManager();
        // commitAllowingStateLoss lets the swap go through even after the host has saved its
        // state, though that change is then not restored.
        fragmentManager.beginTransaction()
            .replace(R.id.ap_cont_pin, new FValidateCallsign())
            .commitAllowingStateLoss();
    }

}
