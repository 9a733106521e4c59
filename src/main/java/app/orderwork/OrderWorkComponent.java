package app.orderwork;

import app.common.PresenterProvider;
import app.dialog.DialogBuilder;

/**
 * The order work screen's component: its presenter and the default dialog it shows.
 */
public interface OrderWorkComponent extends PresenterProvider, DialogBuilder {
}
