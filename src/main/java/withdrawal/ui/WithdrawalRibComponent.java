package withdrawal.ui;

import app.addcard.AddCardBuilder;
import app.common.PresenterProvider;

import app.dialog.DialogBuilder;

import ui.withdrawal.WithdrawalNavigator;

/**
 * Dependencies the withdrawal screen's actions need: the history and add-card builders and the dialog
 * builder.
 */
public interface WithdrawalRibComponent extends PresenterProvider, DialogBuilder {
    WithdrawalNavigator getNavigator();
    AddCardBuilder addCardBuilder();

    // The history screen's builder under the name the withdrawal events use.
    default WithdrawalNavigator historyBuilder() {
        return getNavigator();
    }
}
