/*
 * Supplies the builders and codec that the money screen's child screens are built from, on top of
 * PresenterProvider. Each of the four default methods just returns a getter's value, so overriding
 * that getter changes the alias too.
 */
package app.money.ui;

import app.ui.click.QiwiPhoneBuilder;
import app.common.PresenterProvider;
import app.history.HistoryComponentFactory;
import app.protocol.ProtocolCodec;
import transactions.payments.Builder;
import app.transfer.MoneyComponentBuilder;
import withdrawal.ui.WithdrawalBuilderFactory;

public interface HistoryDependencies
    extends PresenterProvider {
    HistoryComponentFactory getComponent();

    /**
     * getHistoryView and getRepository are the only getters here without a default alias.
     */
    QiwiPhoneBuilder getHistoryView();

    MoneyComponentBuilder getPreferences();

    ProtocolCodec getRepository();

    WithdrawalBuilderFactory getResources();

    Builder getViewModel();

    // The builders under the names MoneyPresenter calls them by.
    default HistoryComponentFactory historyBuilder() {
        return getComponent();
    }

    default MoneyComponentBuilder transferMoneyBuilder() {
        return getPreferences();
    }

    default Builder transactionsBuilder() {
        return getViewModel();
    }

    default WithdrawalBuilderFactory withdrawalBuilder() {
        return getResources();
    }

}
