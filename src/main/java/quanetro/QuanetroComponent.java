package quanetro;

import app.common.PresenterProvider;

import app.dialog.DialogBuilder;

import app.orderwork.OrderWorkComponentBuilder;

import app.lantaza.PaymentWaitingBuilder;

import app.callbacks.BuilderProvider;

import app.calls.ComponentProvider;

import app.di.arguments.LifecycleOwner2;

import ui.addresslist.ComponentHolder;

import screens.ScreenProvider;

import app.late.ViewProvider;

import meter.TaximeterProvider;

import app.chat.ChatProvider;

/**
 * Single component exposing every provider and builder the quanetro screen needs, so child
 * screens resolve dependencies from it.
 */
public interface QuanetroComponent extends PresenterProvider, DialogBuilder, OrderWorkComponentBuilder, PaymentWaitingBuilder, BuilderProvider, ComponentProvider, app.rentenex.BuilderProvider, LifecycleOwner2, ComponentHolder, ScreenProvider, ViewProvider, TaximeterProvider, ChatProvider, app.di.arguments.OrderDetailsParent
{
    /** The edit address list's builder, which the screens read through getBuilder. */
    addresslist.AddressListBuilder createAddressList();

    @Override
    default ui.addresslist.EditAddressListBuilder getBuilder() {
        return new app.wiring.EditAddressListAdapter(createAddressList());
    }

    /** The validate-address screen's builder. */
    validateaddress.ValidateAddressBuilder createValidator();
}
