/*
 * Handles taps on the offer screen; action picks the branch. 0 sends an accept or take request, 1
 * declines, and any other value dismisses. Both 0 and 1 first check that the order is still in the
 * presenter's OrderStore, and a missing order only dismisses the offer with false. Offer orders
 * are answered by offerId. Other orders are taken by orderId, or on decline go through a
 * confirmation dialog.
 */
package app.offer;

import android.content.Context;
import android.view.View;

import app.dialog.DialogComponent;
import app.common.ComponentOwner;
import app.dialog.DialogScreen;
import app.dialog.DialogBuilder;
import app.driver.orders.OrderStore;
import app.dialogs.DialogFactory;
import app.presenter.BasePresenter;
import app.options.RequestConfig;

import transactions.payments.ActivityTask;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderOfferAccept;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderOfferDecline;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderTryTake;
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter;
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferRouter;
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferView;

public final class OfferClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 and 1 have their own branch, and every other value dismisses.
     */
    public final int action;

    public final OfferView offerView;

    public OfferClickListener(OfferView offerView, int action) {
        this.action = action;
        this.offerView = offerView;
    }

    @Override
    public final void onClick(View view) {
        BaseFrameLayout baseFrameLayout = this.offerView;
        switch (this.action) {
            case 0: {
                int flags = OfferView.flags;
                OfferPresenter offerPresenter = (OfferPresenter) baseFrameLayout.viewModel;
                OrderStore orderStore = offerPresenter.offers.store;
                long orderId = offerPresenter.orderId;
                // A request is sent only for an order still in the store; otherwise the offer is
                // dismissed with false.
                if (orderStore.findOrder(orderId) == null) {
                    offerPresenter.dismissOffer(false);
                } else if (offerPresenter.isOfferOrder()) {
                    WSOrderOfferAccept.request(offerPresenter.offerId);
                } else {
                    WSOrderTryTake.request(orderId);
                }
                return;
            }
            case 1: {
                int flags = OfferView.flags;
                OfferPresenter offerPresenter2 = (OfferPresenter) baseFrameLayout.viewModel;
                if (offerPresenter2.offers.store.findOrder(offerPresenter2.orderId) == null) {
                    offerPresenter2.dismissOffer(false);
                } else if (offerPresenter2.isOfferOrder()) {
                    WSOrderOfferDecline.request(offerPresenter2.offerId);
                } else {
                    // A plain order is not declined at once. A confirmation dialog is built, and
                    // its confirm action is an ActivityTask bound to the presenter, wrapped in an
                    // OfferActionListener.
                    ComponentOwner router = (OfferRouter) offerPresenter2.getRouter();
                    ActivityTask onConfirm = new ActivityTask(offerPresenter2, 16);
                    Context context = Navigation.getAppContext();
                    // Dialog texts come from the application context: title, message, then the yes
                    // and no labels.
                    RequestConfig requestConfig = new RequestConfig(context.getString(R.string.dialog_order_cancel_title),
                            context.getString(R.string.order_do_reject), context.getString(R.string.yes),
                            context.getString(R.string.no), new OfferActionListener(onConfirm, 1), null, null, 992);
                    DialogScreen dialog = DialogFactory.create((DialogBuilder) router.component, "builder", requestConfig);
                    ComponentOwner defaultDialogRouter = new DefaultDialogRouter(dialog);
                    defaultDialogRouter.tag = "DialogConfirmDeclineOrder";
                    BasePresenter presenter = (DialogComponent) dialog.getPresenter();
                    // The dialog's presenter receives the tagged router before Navigation.push
                    // runs.
                    presenter.router = defaultDialogRouter;
                    Navigation.push(defaultDialogRouter, true);
                }
                return;
            }
            default: {
                int flags = OfferView.flags;
                ((OfferPresenter) baseFrameLayout.viewModel).dismissOffer(true);
                return;
            }
        }
    }
}
