package app.orderwork;

import app.calls.ComponentProvider;
import app.chat.ChatProvider;
import app.common.PresenterProvider;
import app.dialog.DialogBuilder;
import app.late.ViewProvider;

/**
 * The order work screen's component: its presenter, the default dialog it shows, the order chat it
 * opens (OrderWorkPresenter), the late-arrival screen (OrderWorkView, as a ViewProvider) and the
 * calls screen (OrderWorkClickListener, as a ComponentProvider).
 */
public interface OrderWorkComponent extends PresenterProvider, DialogBuilder, ChatProvider, ViewProvider, ComponentProvider {
}
