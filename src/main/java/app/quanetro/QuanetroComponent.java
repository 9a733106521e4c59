/*
 * Joins the presenter, dialog, order work, payment waiting, chat and other builder provider
 * interfaces into one component type, adding no members of its own.
 */
package app.quanetro;

import app.callbacks.BuilderProvider;
import app.calls.ComponentProvider;
import app.chat.ChatProvider;
import app.childrib.ChildBuilderProvider;
import app.common.PresenterProvider;
import app.dialog.DialogBuilder;
import app.nestedrib.NestedBuilderProvider;
import app.lantaza.PaymentWaitingBuilder;
import app.orderwork.OrderWorkComponentBuilder;

public interface QuanetroComponent extends PresenterProvider, DialogBuilder, OrderWorkComponentBuilder, PaymentWaitingBuilder, BuilderProvider, ComponentProvider, ChildBuilderProvider, NestedBuilderProvider, ChatProvider {}
