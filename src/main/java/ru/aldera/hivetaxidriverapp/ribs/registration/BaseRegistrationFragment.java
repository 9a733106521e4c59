package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ru.aldera.hivetaxidriverapp.beemsk.R;

/**
 * Base for fragment representing a step in the registration.
 */
public class BaseRegistrationFragment extends Fragment {
    
    /**
     * Shows provided message as a long toast.
     * @param message Message content to show
     */
    public void showMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }
    
    /**
     * Shows message notifying that central server is unavailable.
     */
    public final void showAccessError() {
        Toast.makeText(requireContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
    }
    
    /**
     * Shows progress UI element.
     */
    public final void showProgress() {
        // The host activity must be an ActivityRegistration; with no activity attached nothing is
        // shown.
        var activity = ((ActivityRegistration) getActivity());
        if (activity != null)
            activity.vProgressBar.setVisibility(View.VISIBLE);
    }
    
    /**
     * Hides progress UI element.
     */
    public final void hideProgress() {
        var activity = ((ActivityRegistration) getActivity());
        // Hiding is skipped when the fragment is not visible, so a progress bar shown earlier may
        // stay on screen.
        if((isVisible()) && (activity != null))
            activity.vProgressBar.setVisibility(View.GONE);
    }
}
