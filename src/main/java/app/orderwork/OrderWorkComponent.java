package app.orderwork;

import app.chat.ChatProvider;
import app.common.PresenterProvider;
import app.dialog.DialogBuilder;

/**
 * The order work screen's component: its presenter, the default dialog it shows and the order
 * chat it opens (OrderWorkPresenter).
 */
public interface OrderWorkComponent extends PresenterProvider, DialogBuilder, ChatProvider {
}
