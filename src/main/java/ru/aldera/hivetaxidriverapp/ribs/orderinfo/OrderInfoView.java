/*
 * Wires the address list and the two bottom buttons in onCreate, then renders the interactor's
 * state flow through OrderInfoCollector, which receives this view. The buttons read the flow's
 * current model. Positive either begins a shift or requests taking the order, and negative
 * requests a decline. Both send socket requests and leave closing the screen to the interactor.
 * Starting a shift may push the car list, built from this router's component.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderinfo;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.address.AddressPointAdapter;
import app.common.PresenterProvider;
import app.model.OrderInfoModel;
import app.ui.binding.OrderInfoBinding;
import flows.FlowBindings;
import ride.orders.OrderInfoCollector;
import ride.orders.OrderInfoComponent;
import ride.orders.OrderInfoInteractor;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderTryTake;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftBegin;
import ru.aldera.hivetaxidriverapp.ribs.cars.CarsRouter;

/**
 * Shows one order: distances, payment, the route's addresses and the buttons for the order's state
 * (OrderInfoCollector renders each OrderInfoModel the interactor emits).
 */
@SuppressLint("ViewConstructor")
public final class OrderInfoView extends BaseFrameLayout<OrderInfoBinding, OrderInfoInteractor> {
    public static final int DEFAULT_STATE = 0;
    public final AddressPointAdapter adapter = new AddressPointAdapter();

    public OrderInfoView(OrderInfoBinding binding, OrderInfoInteractor interactor, Context context) {
        super(binding, interactor, context);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        OrderInfoBinding orderInfoBinding = (OrderInfoBinding) this.binding;
        orderInfoBinding.addressList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderInfoBinding.addressList.setAdapter(adapter);
        orderInfoBinding.bottomPositiveButton.setOnClickListener(v -> onPositiveClick());
        orderInfoBinding.bottomNegativeButton.setOnClickListener(v -> onNegativeClick());
        // Observation starts last, after the list and buttons are set up, so the first model
        // rendered finds them ready.
        FlowBindings.observe(this, ((OrderInfoInteractor) this.viewModel).getState(), new OrderInfoCollector(this, null));
    }

    /** Called once the adapter holds the new points: the list shows the first (pickup) point. */
    public final void onPointsUpdated() {
        ((OrderInfoBinding) this.binding).addressList.scrollToPosition(0);
    }

    /**
     * State 1 (no shift) begins a shift: with exactly one car that car is used, otherwise the car
     * list is pushed, as on the offer screen. States 2 (accept) and 4 (confirm) try to take the
     * order; the interactor closes the screen on the take event.
     */
    private void onPositiveClick() {
        OrderInfoInteractor interactor = (OrderInfoInteractor) this.viewModel;
        OrderInfoModel model = interactor.getState().getValue();
        // Before any model is emitted a tap does nothing.
        if (model == null) {
            return;
        }
        // Every state other than 1 falls through to the take request below, not only the two
        // states named above.
        if (model.state == 1) {
            ArrayList<WS_Car> cars = interactor.getDriverData().copyCars();
            // The list is pushed for zero cars as well as for two or more. With cars [A], A is
            // used at once; with [] or [A, B] the driver chooses.
            if (cars.size() == 1) {
                // carId is stored on the driver data first, and the request then reads it back
                // from there.
                interactor.getDriverData().carId = cars.get(0).id;
                WSShiftBegin.request(interactor.getDriverData().carId);
            } else {
                // Assumes the interactor's router is an OrderInfoRouter; its component supplies
                // the cars builder.
                OrderInfoComponent component = (OrderInfoComponent) ((OrderInfoRouter) interactor.getRouter()).component;
                PresenterProvider carsComponent = component.carsBuilder().build();
                CarsRouter carsRouter = new CarsRouter(carsComponent);
                carsComponent.getPresenter().setRouter(carsRouter);
                Navigation.push(carsRouter, false);
            }
            return;
        }
        WSOrderTryTake.request(interactor.getOrderId());
    }

    /** Declines the order; the interactor closes the screen when the order leaves the lists. */
    private void onNegativeClick() {
        // Sent for whatever state is shown, with no model check, unlike the positive button.
        WSOrderDecline.request(((OrderInfoInteractor) this.viewModel).getOrderId());
    }
}
