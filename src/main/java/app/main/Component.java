/*
 * Aggregates the builder and provider contracts used to create child screens, plus access to a
 * ParamsBuilder and a DriverComponentFactory.
 */
package app.main;

import app.common.PresenterProvider;
import app.dialog.DialogBuilder;
import app.driver.DriverComponentFactory;
import app.pritarex.PlansBuilderProvider;
import app.orders.BuilderProvider;
import app.lantaza.PaymentWaitingBuilder;
import app.orderwork.OrderWorkComponentBuilder;
import app.chat.ChatProvider;
import quanetro.ParamsBuilder;
import app.quanetro.QuanetroBuilderProvider;
import app.ui.news.StatusProvider;
import inspection.view.InspectionBuilderProvider;
import ride.orders.OrderInfoBuilder;

public interface Component extends PresenterProvider, PlansBuilderProvider, OrderInfoBuilder, OrderWorkComponentBuilder, BuilderProvider, QuanetroBuilderProvider, PaymentWaitingBuilder, StatusProvider, DialogBuilder, ChatProvider, InspectionBuilderProvider {
    ParamsBuilder getStateStore();

    /** The name the callers use for the taximeter-hive builder. */
    default ParamsBuilder quanetroHiveBuilder() {
        // Pure delegation, so an implementer supplies only getStateStore and both names reach the
        // same implementation.
        return getStateStore();
    }

    DriverComponentFactory builder();
}
