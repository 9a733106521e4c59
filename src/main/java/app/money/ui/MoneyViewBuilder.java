/*
 * Each create method returns the builder or codec of one child screen. The presenter comes through
 * the inherited PresenterProvider.
 */
package app.money.ui;

import app.common.PresenterProvider;
import app.history.HistoryComponentFactory;
import app.protocol.ProtocolCodec;
import app.transfer.MoneyComponentBuilder;
import withdrawal.ui.WithdrawalBuilderFactory;

/**
 * The money screen's component in the activity graph (ContextProvider): its presenter and the
 * builders of the screens the money screen opens.
 */
public interface MoneyViewBuilder extends PresenterProvider {
    HistoryComponentFactory createHistoryComponent();

    MoneyComponentBuilder createMoneyBuilder();

    ProtocolCodec createCodec();

    WithdrawalBuilderFactory createWithdrawal();
}
