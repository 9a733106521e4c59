/*
 * Click handler for two settings actions, chosen by type. Type 0 wipes local account data and
 * shuts the app down; any other type logs out and restarts at the start screen. Both branches
 * first check the presenter's configProvider.initialized flag. When that flag is set, nothing is
 * cleared and only a message asking to end the shift is shown. The interactor supplies the stores
 * to clear, and Navigation supplies the current activity and the application context.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;

import app.common.ComponentOwner;
import app.dialog.ClickListener;
import app.driver.orders.SessionStore;
import app.dialogs.DialogFactory;

import com.freshchat.consumer.sdk.Freshchat;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsRouter;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

public final class SettingsLogoutAction implements ClickListener {

    /**
     * 0 selects the full data wipe; every other value selects the logout-and-restart path.
     */
    public final int type;

    public final SettingsRouter router;

    public SettingsLogoutAction(SettingsRouter settingsRouter, int i) {
        this.type = i;
        this.router = settingsRouter;
    }

    @Override
    public final void onClick() {
        ComponentOwner owner = this.router;
        switch (this.type) {
            case 0: {
                SettingsInteractor presenter = (SettingsInteractor) owner.component.getPresenter();
                // While this flag is true the wipe is refused and only the end-of-shift message
                // appears.
                if (presenter.configProvider.initialized.get()) {
                    SettingsRouter settingsRouter = (SettingsRouter) presenter.getRouter();
                    DialogFactory.showMessage(Navigation.instance, R.string.home_message_need_shift_end, 1);
                } else {
                    SessionStore store = presenter.settingsStore;
                    Context context = store.context;
                    // Clears, in order, the chat SDK user, the session store preferences, the
                    // "loginActivity" preferences, the driver preferences and the cached remote
                    // config values, all before the activity is torn down.
                    Freshchat.resetUser(context);
                    store.preferences.edit().clear().apply();
                    context.getSharedPreferences("loginActivity", 0).edit().clear().apply();
                    presenter.settingsDriver.prefs.edit().clear().apply();
                    presenter.remoteConfig.values.clear();
                    SettingsRouter settingsRouter = (SettingsRouter) presenter.getRouter();
                    Navigation.instance.getClass();
                    // The activity may be null when none is attached; finishing is then skipped,
                    // but shutdown still runs.
                    MainActivity activity = Navigation.activity;
                    if (activity != null) {
                        activity.finish();
                    }
                    App.instance.shutdown();
                }
                return;
            }
            default: {
                SettingsInteractor presenter = (SettingsInteractor) owner.component.getPresenter();
                if (presenter.configProvider.initialized.get()) {
                    SettingsRouter settingsRouter = (SettingsRouter) presenter.getRouter();
                    DialogFactory.showMessage(Navigation.instance, R.string.message_need_shift_end_for_change_server, 1);
                } else {
                    // Unlike the type 0 path, this leaves the clearing to the store's logout
                    // instead of wiping each store here.
                    presenter.settingsStore.logout();
                    SettingsRouter settingsRouter = (SettingsRouter) presenter.getRouter();
                    Navigation navigation = Navigation.instance;
                    navigation.getClass();
                    MainActivity activity = Navigation.activity;
                    if (activity != null) {
                        activity.finish();
                    }
                    App.instance.shutdown();
                    // The start screen is launched only after the activity is finished and the app
                    // is shut down.
                    navigation.getClass();
                    Context context = Navigation.getAppContext();
                    Intent intent = new Intent(context, ActivityStart.class);
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an
                    // activity is started from the application context rather than from an
                    // activity.
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                }
                return;
            }
        }
    }
}
