/*
 * A coroutine body that runs when the driver balance changes. It formats the new amount with
 * PriceFormatter and publishes it as the balance text of the money screen state. invoke builds a
 * fresh instance for the given scope and runs it straight through, and no step suspends.
 */
package app.money.ui;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.menu.ScreenState;
import kotlinx.coroutines.CoroutineScope;
import app.ui.util.PriceFormatter;
import kotlin.ResultKt;

import ru.aldera.hivetaxidriverapp.domain.bus.BusDriverBalanceChanged;

public final class BalanceFormatCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create returns a new instance with the same event and presenter, bound to the given
        // continuation. That new instance does the work, not this one.
        BalanceFormatCoroutine coroutine = (BalanceFormatCoroutine)create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final BusDriverBalanceChanged changed;
    public final MoneyPresenter component;

    public BalanceFormatCoroutine(BusDriverBalanceChanged balanceChanged, MoneyPresenter moneyPresenter, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        changed = balanceChanged;
        component = moneyPresenter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BalanceFormatCoroutine(changed, component, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the result it resumes with is a failure, this rethrows it before any state is
        // touched.
        ResultKt.throwOnFailure(result);
        BigDecimal driverBalance = changed.getDriverBalance();
        MoneyPresenter presenter = component;
        // getClass() is called only to throw NullPointerException if config is null.
        presenter.config.getClass();
        String balanceText = PriceFormatter.formatPrice("\u20bd", driverBalance);
        MutableStateFlow holder = presenter.state;
        // Only the balance text is supplied here. The copy starts from the holder's current value,
        // and setValue publishes the result.
        ScreenState screenState = new ScreenState(balanceText, ((ScreenState) holder.getValue()).getPurse(), ((ScreenState) holder.getValue()).getButtonItems());
        holder.getClass();
        holder.setValue(screenState);
        return Unit.INSTANCE;
    }

}
