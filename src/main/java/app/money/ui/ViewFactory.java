/*
 * Implementers supply the new* methods, and the defaults map each HistoryDependencies getter onto
 * one of them, calling it again on every get. getHistoryView differs in shape: it calls
 * newStoreFactory once and returns a bound method reference to that factory's createClickBuilder,
 * which fits QiwiPhoneBuilder's single method.
 */
package app.money.ui;

import app.history.HistoryComponentFactory;
import app.protocol.ProtocolCodec;
import app.transfer.MoneyComponentBuilder;
import app.ui.click.ClickBuilderFactory;
import app.ui.click.QiwiPhoneBuilder;
import transactions.payments.Builder;
import withdrawal.ui.WithdrawalBuilderFactory;

/**
 * The money screen's component in the session graph (ViewComponent), under the names it gives
 * its builders; the HistoryDependencies names the money screen reads lead to them.
 */
public interface ViewFactory extends HistoryDependencies {
    ProtocolCodec newClock();

    HistoryComponentFactory newHistoryFactory();

    ClickBuilderFactory newStoreFactory();

    MoneyComponentBuilder newTaskFactory();

    WithdrawalBuilderFactory newSchedulerFactory();

    Builder newDispatcherFactory();

    @Override
    default HistoryComponentFactory getComponent() {
        return newHistoryFactory();
    }

    @Override
    default QiwiPhoneBuilder getHistoryView() {
        // The receiver is evaluated now, so this builder keeps using the factory returned at this
        // call.
        return newStoreFactory()::createClickBuilder;
    }

    @Override
    default MoneyComponentBuilder getPreferences() {
        return newTaskFactory();
    }

    @Override
    default ProtocolCodec getRepository() {
        return newClock();
    }

    @Override
    default WithdrawalBuilderFactory getResources() {
        return newSchedulerFactory();
    }

    @Override
    default Builder getViewModel() {
        return newDispatcherFactory();
    }
}
