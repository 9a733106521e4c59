/*
 * One listener type serves three callback interfaces for many screens. It holds an untyped target,
 * and mode picks which concrete type that target is cast to and what happens. onClick closes or
 * steps back from the screen for the given mode, in most cases by reading the view's viewModel,
 * casting it to that screen's presenter or interactor, and calling goBack on its router. onChoice
 * ignores mode and updates a filter's payment type. onSuccess ignores mode and forwards the
 * result. A mode that does not match the stored target's type fails with ClassCastException when
 * the callback fires, not when the listener is built.
 */
package app.view.bindings;

import com.google.android.gms.tasks.OnSuccessListener;

import app.about.AboutPresenter;
import app.choice.ChoiceListener;
import app.pritarex.PritaRexPresenter;
import app.filter.editor.FilterEditorPresenter;
import app.prinono.AddressesComponent;
import app.inputmask.DebugListener;
import app.model4.TemplateConfig;
import app.options2.FreeRideOptionsInteractor;
import app.orderwork.OrderWorkPresenter;
import app.orders.OrdersPresenter;
import app.sound2.SoundSettingsViewModel;
import app.stands.StandsPresenter;
import app.ui.click.QiwiPhoneInteractor;
import app.ui.util.AppUpdateResultHandler;
import app.ui.util.LayoutDirectionUtils;
import addressvalidation.ValidateAddressInteractor;
import orders.sync.OrdersSession;
import app.rentenex.EntityKey;
import app.prinono.list.TicketRepository;
import caroptions.CarOptionsViewModel;
import provider.factory.NaviMenuPresenter;
import bill.BillPresenter;
import qiwi.QiwiSuccessInteractor;
import support.SupportViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import ui.addresslist.NearestAddressPresenter;
import selribex.SelriBexPresenter;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.about.AboutRouter;
import ru.aldera.hivetaxidriverapp.ribs.about.AboutView;
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressView;
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexView;
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListView;
import ru.aldera.hivetaxidriverapp.ribs.filtereditor.FilterEditorRouter;
import ru.aldera.hivetaxidriverapp.ribs.freerideoptions.FreeRideOptionsView;
import ru.aldera.hivetaxidriverapp.ribs.historyorders.HistoryOrdersRouter;
import ru.aldera.hivetaxidriverapp.ribs.historyorders.HistoryOrdersView;
import ru.aldera.hivetaxidriverapp.ribs.hitchhikeaddresses.PrinonoAddressesRouter;
import ru.aldera.hivetaxidriverapp.ribs.selribex.SelriBexRouter;
import ru.aldera.hivetaxidriverapp.ribs.selribex.SelriBexView;
import ru.aldera.hivetaxidriverapp.ribs.navigators.NavigatorsRouter;
import ru.aldera.hivetaxidriverapp.ribs.navigators.NavigatorsView;
import ru.aldera.hivetaxidriverapp.ribs.news.NewsRouter;
import ru.aldera.hivetaxidriverapp.ribs.news.NewsView;
import ru.aldera.hivetaxidriverapp.ribs.options.OptionsRouter;
import ru.aldera.hivetaxidriverapp.ribs.options.OptionsView;
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter;
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkRouter;
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkView;
import ru.aldera.hivetaxidriverapp.ribs.qiwibill.QiwiBillRouter;
import ru.aldera.hivetaxidriverapp.ribs.qiwibill.QiwiBillView;
import ru.aldera.hivetaxidriverapp.ribs.qiwiphone.QiwiPhoneRouter;
import ru.aldera.hivetaxidriverapp.ribs.qiwiphone.QiwiPhoneView;
import ru.aldera.hivetaxidriverapp.ribs.qiwisuccess.QiwiSuccessRouter;
import ru.aldera.hivetaxidriverapp.ribs.qiwisuccess.QiwiSuccessView;
import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsRouter;
import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsView;
import ru.aldera.hivetaxidriverapp.ribs.stands.StandsRouter;
import ru.aldera.hivetaxidriverapp.ribs.stands.StandsView;
import ru.aldera.hivetaxidriverapp.ribs.support.SupportRouter;
import ru.aldera.hivetaxidriverapp.ribs.support.SupportView;
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView;
import ru.aldera.hivetaxidriverapp.ribs.taximetermenu.QuanetroMenuRouter;
import ru.aldera.hivetaxidriverapp.ribs.taximetermenu.QuanetroMenuView;
import ru.aldera.hivetaxidriverapp.ribs.validateaddress.ValidateAddressRouter;
import ru.aldera.hivetaxidriverapp.ribs.validateaddress.ValidateAddressView;

public final class BackClickListener implements DebugListener, OnSuccessListener, ChoiceListener {
    // Selects which captured target this listener acts on.
    public final int mode;
    /**
     * Typed Object because each mode stores a different kind of target, and each method casts it
     * to the type its mode expects.
     */
    public final Object view;


    /**
     * No check ties mode to the type of view, so pairing them correctly is up to the caller.
     */
    public BackClickListener(Object view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onClick() {
        // Modes 0, 2, 4, 5, 7, 8, 14, 15, 16, 18, 19, 21 and 24 use the same viewModel, router,
        // goBack chain, and differ only in the screen types cast along the way.
        switch (mode) {
            case 0:
                {
                    ((ValidateAddressRouter) ((ValidateAddressInteractor) ((ValidateAddressView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            // The view closes itself, with no router lookup.
            case 1:
                {
                    ((ChooseAddressView) this.view).closeScreen();
                    return;
                }
            case 2:
                {
                    ((HistoryOrdersRouter) ((OrdersSession) ((HistoryOrdersView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            // Here the stored object is the AddressesComponent itself, so its router is read
            // directly, without going through a viewModel field.
            case 3:
                {
                    ((PrinonoAddressesRouter) ((AddressesComponent) this.view).getRouter()).goBack();
                    return;
                }
            case 4:
                {
                    ((OrdersRouter) ((OrdersPresenter) ((OrdersView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            case 5:
                {
                    ((SoundSettingsRouter) ((SoundSettingsViewModel) ((SoundSettingsView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            // Closing is asked of the presenter rather than the router.
            case 6:
                {
                    ((PritaRexPresenter) ((PritaRexView) this.view).viewModel).closeScreen();
                    return;
                }
            case 7:
                {
                    ((NavigatorsRouter) ((NaviMenuPresenter) ((NavigatorsView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            case 8:
                {
                    ((StandsRouter) ((StandsPresenter) ((StandsView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            // Calls close on the router instead of goBack.
            case 12:
                {
                    ((OrderWorkRouter) ((OrderWorkPresenter) ((OrderWorkView) this.view).viewModel).getRouter()).close();
                    return;
                }
            // No router is involved: the presenter's listener field is told to close.
            case 13:
                {
                    ((NearestAddressPresenter) ((EditAddressListView) this.view).viewModel).listener.onClose();
                    return;
                }
            case 14:
                {
                    ((NewsRouter) ((TicketRepository) ((NewsView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            case 15:
                {
                    ((SelriBexRouter) ((SelriBexPresenter) ((SelriBexView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            case 16:
                {
                    ((SupportRouter) ((SupportViewModel) ((SupportView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            // Hides the soft keyboard for this layout before leaving the screen.
            case 17:
                {
                    // Held as BaseFrameLayout, the type that declares the viewModel field read two
                    // lines below.
                    BaseFrameLayout layout = (QiwiBillView) this.view;
                    LayoutDirectionUtils.hideKeyboard(layout);
                    ((QiwiBillRouter) ((BillPresenter) layout.viewModel).getRouter()).goBack();
                    return;
                }
            case 18:
                {
                    ((AboutRouter) ((AboutPresenter) ((AboutView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            case 19:
                {
                    ((QiwiPhoneRouter) ((QiwiPhoneInteractor) ((QiwiPhoneView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            case 21:
                {
                    ((QiwiSuccessRouter) ((QiwiSuccessInteractor) ((QiwiSuccessView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            // Backs out through Navigation.navigateBack with true rather than calling goBack on
            // the router.
            case 22:
                {
                    OptionsRouter router = (OptionsRouter) ((CarOptionsViewModel) ((OptionsView) this.view).viewModel).getRouter();
                    Navigation.navigateBack(router, true);
                    return;
                }
            // The view decides for itself whether to close its menu or exit.
            case 23:
                {
                    ((QuanetroHiveView) this.view).closeMenuOrExit();
                    return;
                }
            case 24:
                {
                    ((QuanetroMenuRouter) ((EntityKey) ((QuanetroMenuView) this.view).viewModel).getRouter()).goBack();
                    return;
                }
            // Catches every mode without its own case, including 9, 10, 11 and 20, so the stored
            // target must then be a FreeRideOptionsView or the cast fails.
            default:
                {
                    ((FreeRideOptionsInteractor)(
                            (FreeRideOptionsView)this.view).viewModel).routeToOptionsIfSingle();
                    return;
                }
        }
    }

    /**
     * Used with a FilterEditorRouter target, whatever the mode. The presenter is reached through
     * the router's component.
     */
    @Override
    public void onChoice(int index) {
        FilterEditorPresenter presenter =
                (FilterEditorPresenter) ((FilterEditorRouter)this.view).component.getPresenter();

        // Index 0 maps to cash, and any other index, including 1 or a negative value, maps to
        // cashless.
        String paymentType = (index == 0 ? "cash": "cashless");

        // The filter state lives in a MutableStateFlow, so writing a new value makes it visible to
        // whatever collects that flow.
        MutableStateFlow state = presenter.filterState;
        TemplateConfig current = (TemplateConfig) state.getValue();
        // Rebuilds the current TemplateConfig with every field passed through unchanged except the
        // last, which gets the chosen payment type, then stores the copy back in the flow.
        state.setValue(current.copy(current.getId(), current.getName(), current.isSelected(),
                current.isMinCostEnabled(), current.getMinCost(), current.isMaxDistanceEnabled(),
                current.getMaxDistance(), current.isPaymentTypeEnabled(), paymentType));
    }


    /**
     * Modes 9, 10 and every other value all do the same thing: cast the target to
     * AppUpdateResultHandler and pass the result on as given.
     */
    @Override
    public void onSuccess(Object result) {
        switch (mode) {
            case 9:
                ((AppUpdateResultHandler)this.view).invoke(result);
                return;
            case 10:
                ((AppUpdateResultHandler)this.view).invoke(result);
                return;
            default:
                ((AppUpdateResultHandler)this.view).invoke(result);
                return;
        }
    }
}
