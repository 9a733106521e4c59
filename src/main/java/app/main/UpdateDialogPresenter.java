/*
 * Shows the in-app update-downloaded dialog on top of the main router's screen. It reads the
 * message and both button texts from app resources, wraps the InAppUpdateManager in a
 * ListenerAdapter, builds the dialog component through the router's DialogBuilder, then links the
 * dialog presenter to a new DefaultDialogRouter and pushes that router through Navigation.
 */
package app.main;

import android.content.Context;

import app.common.PresenterProvider;
import app.common.ComponentOwner;
import app.dialog.DialogBuilder;
import app.dialog.DialogComponent;
import app.driver.ListenerAdapter;
import app.dialogs.DialogFactory;
import app.options.RequestConfig;
import app.presenter.BasePresenter;
import app.ui.util.InAppUpdateManager;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter;
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter;

public final class UpdateDialogPresenter {

    public final MainRouter router;

    public UpdateDialogPresenter(MainRouter mainRouter) {
        this.router = mainRouter;
    }

    public final void showUpdateDownloadedDialog(InAppUpdateManager inAppUpdateManager) {
        ComponentOwner parentRouter = this.router;
        Navigation.instance.getClass();
        // The application context is used, so the strings resolve from app resources whichever
        // activity is current.
        Context appContext = Navigation.getAppContext();
        String string = appContext.getString(R.string.dialog_update_downloaded_message);
        String string2 = appContext.getString(R.string.dialog_update_downloaded_positive_button);
        ListenerAdapter functionAdapter = new ListenerAdapter(inAppUpdateManager, 2);
        String string3 = appContext.getString(R.string.dialog_update_downloaded_negative_button);
        RequestConfig requestConfig = new RequestConfig(null, string, string2, string3, functionAdapter, null, null, 993);
        PresenterProvider presenterProvider = DialogFactory.create((DialogBuilder) parentRouter.component, "builder", requestConfig);
        ComponentOwner defaultDialogRouter = new DefaultDialogRouter(presenterProvider);
        defaultDialogRouter.tag = "DialogUpdateDownloaded";
        BasePresenter presenter = (DialogComponent) presenterProvider.getPresenter();
        // The presenter is linked to its router before Navigation.push, so the link already exists
        // when the dialog is shown.
        presenter.router = defaultDialogRouter;
        Navigation.push(defaultDialogRouter, true);
    }
}
