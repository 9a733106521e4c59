/*
 * Stands in for many presenter providers at once: kind, fixed at construction, decides which
 * presenter type getPresenter casts the provider's product to. The provider field is assigned
 * after construction and must be set before getPresenter is called.
 */
package app.wiring;

import app.common.PresenterProvider;
import app.stands.StandsComponent;
import app.stands.StandsPresenter;
import app.tinkoff.TinkoffPresenter;
import app.protocol.SingleChoicePresenter;
import dagger.internal.Provider;
import app.presenter.BasePresenter;
import app.start.StartPresenter;
import support.SupportScreenComponent;
import support.SupportViewModel;
import transactions.payments.TransactionsInteractor;
import ui.withdrawal.WithdrawalHistoryViewModel;

public final class ServiceLocator implements PresenterProvider, StandsComponent, SupportScreenComponent {

    // Which presenter type the provider yields.
    public final int kind;
    public Provider provider;

    public ServiceLocator(int kind) {
        this.kind = kind;
    }

    @Override
    public BasePresenter getPresenter() {
        // Checked in order and the first match returns; kinds 3 to 9 all yield
        // SingleChoicePresenter, 10 and 12 TransactionsInteractor, 11 and 13 TinkoffPresenter.
        if (kind == 0) return (StartPresenter) provider.get();

        if (kind == 1) return (StandsPresenter) provider.get();

        if (kind == 2) return (SupportViewModel) provider.get();

        if (kind == 3) return (SingleChoicePresenter) provider.get();
        if (kind == 4) return (SingleChoicePresenter) provider.get();
        if (kind == 5) return (SingleChoicePresenter) provider.get();
        if (kind == 6) return (SingleChoicePresenter) provider.get();
        if (kind == 7) return (SingleChoicePresenter) provider.get();
        if (kind == 8) return (SingleChoicePresenter) provider.get();
        if (kind == 9) return (SingleChoicePresenter) provider.get();

        if (kind == 10) return (TransactionsInteractor) provider.get();
        if (kind == 12) return (TransactionsInteractor) provider.get();

        if (kind == 11) return (TinkoffPresenter) provider.get();
        if (kind == 13) return (TinkoffPresenter) provider.get();

        if (kind == 14) return (WithdrawalHistoryViewModel) provider.get();
        // Reached for 14 and for any value not matched above, such as 15 or -1.
        return (WithdrawalHistoryViewModel) provider.get();
    }

}
