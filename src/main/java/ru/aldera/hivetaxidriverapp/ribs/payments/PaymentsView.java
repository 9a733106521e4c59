/*
 * Presents a bottom sheet that lists payment providers and, once its content is settled, opens the
 * screen for the chosen one. onCreate feeds every PaymentProvider value through a one-shot flow to
 * PaymentOptionsRenderer, which is given this view; rows are added through addPaymentItem.
 * onContentReady reads the choice stored in the view model's value and removes the payments router
 * from Navigation. It then pushes either a QIWI phone router or a Tinkoff router, each built from
 * the payments router's money dependencies.
 */
package ru.aldera.hivetaxidriverapp.ribs.payments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util.FlowCollector;

import app.ui.binding.LinearLayoutBinding;

import app.base.BaseNode;
import app.base.ActionClickListener;
import app.base.PaymentOptionsRenderer;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;

import app.common.RibInteractor;

import payment.PaymentItemViewData;
import payment.PaymentProvider;

import java.util.ArrayList;
import java.util.Arrays;

import kotlinx.coroutines.flow.FlowKt;

import app.ui.click.QiwiPhoneComponent;
import app.wiring.ServiceLocator;

import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.ribs.qiwiphone.QiwiPhoneRouter;
import ru.aldera.hivetaxidriverapp.ribs.tinkoff.TinkoffRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressLint("ViewConstructor")
public final class PaymentsView extends BaseBottomSheet<LinearLayoutBinding, BaseNode> {

    public PaymentsView(ViewBinding binding, RibInteractor viewModel, Context context) {
        super(binding, viewModel, context);
    }

    @Override
    public final void onContentReady() {
        BaseNode viewModel = this.viewModel;
        PaymentsRouter router = (PaymentsRouter) viewModel.getRouter();
        // The sheet's own router is removed before the switch, so this happens even when no screen
        // follows.
        Navigation.removeRouter(router, true);

        // 0 the QIWI phone screen with the credentials' phones, 1 the card top-up; -1 (closed
        // without a choice) opens nothing.
        switch (viewModel.value) {
            case 0: {
                WSPaymentGetCredentials.Payments payments = router.payments;
                QiwiPhoneComponent component = router.money.getHistoryView().build();
                // Missing credentials fall back to an empty phone list and an orgId of 0, so the
                // screen still opens when router.payments or its values field is null.
                QiwiPhoneRouter qiwi = new QiwiPhoneRouter(payments != null && payments.values != null ? payments.values : new ArrayList<>(),
                        payments != null ? payments.orgId : 0L, component);
                // The presenter is handed its router before the push, so the router is already set
                // when it goes on the stack.
                component.getPresenter().router = qiwi;
                Navigation.push(qiwi, false);
                break;
            }
            case 1: {
                ServiceLocator component = router.money.getRepository().createClient();
                TinkoffRouter tinkoff = new TinkoffRouter(component);
                component.getPresenter().router = tinkoff;
                Navigation.push(tinkoff, false);
                break;
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Both providers are offered.
        FlowCollector.observeFlow(this, FlowKt.flowOf(Arrays.asList(PaymentProvider.values())), new PaymentOptionsRenderer(this, null));
    }

    public final void addPaymentRow(PaymentItemViewData viewData, Function0<Unit> action) {
        // Inflating with attachToRoot false returns the row itself rather than the parent, so the
        // row can be added next and used as its own root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_payments_row, this.binding.root, false);
        this.binding.root.addView(view);
        // i tracks the ID being looked up. If the icon is found but the name is not, i has moved
        // on and the exception names tv_item_payment_row_name.
        int i = R.id.iv_item_payment_row_icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_item_payment_row_icon);
        if (iconView != null) {
            i = R.id.tv_item_payment_row_name;
            TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_payment_row_name);
            if (nameView != null) {
                LinearLayout rootView = (LinearLayout) view;
                nameView.setText(viewData.name);
                iconView.setImageResource(viewData.imageRes);
                // The whole row is the click target, and tapping it runs action through
                // ActionClickListener.
                rootView.setOnClickListener(new ActionClickListener(action, 0));
                return;
            }
        }
        String resName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    // The name the options renderer calls it by.
    public final void addPaymentItem(PaymentItemViewData viewData, Function0<Unit> action) {
        addPaymentRow(viewData, action);
    }
}
