package withdrawal.ui;

import app.addcard.AddCardState;
import app.common.PresenterProvider;

import app.dialog.DialogBuilder;

import ui.withdrawal.WithdrawalNavigator;

/**
 * Dependencies the withdrawal screen's actions need: navigator, card state and dialog builder.
 */
public interface WithdrawalRibComponent extends PresenterProvider, DialogBuilder {
    WithdrawalNavigator getNavigator();
    AddCardState getState();
}
