/*
 * Base fragment that unregisters itself from the app's event bus when its view is destroyed;
 * usesEventBus returns false unless a subclass overrides it.
 */
package app.ui.pin;

import androidx.fragment.app.Fragment;

import ru.aldera.hivetaxidriverapp.App;

public class BaseRegistrationFragment extends Fragment {
    public boolean usesEventBus() {
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        App.instance.container.getEventBus().unregister(this);
        super.onDestroyView();
    }
}
