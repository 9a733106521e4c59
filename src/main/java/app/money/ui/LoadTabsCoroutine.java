/*
 * A coroutine body that calls WSPaymentGetCredentials.request() and then publishes the wallet tab
 * list into the money screen state. invoke creates a fresh instance for the given scope and runs
 * it to the end without suspending. The tabs come out in this order: send money, history,
 * transactions.
 */
package app.money.ui;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.config.RemoteConfig;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.menu.ScreenState;
import app.menu.WalletAction;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentGetCredentials;

public final class LoadTabsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadTabsCoroutine coroutine = (LoadTabsCoroutine)create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final MoneyPresenter component;

    public LoadTabsCoroutine(MoneyPresenter moneyPresenter, Continuation continuation) {
        super(2, continuation);
        component = moneyPresenter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Binds a new instance with the same presenter to the given continuation; invoke runs that
        // instance.
        return new LoadTabsCoroutine(component, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended;
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // This call comes before the state update, so if it throws, the published state stays as
        // it was.
        WSPaymentGetCredentials.request();
        // The list starts as [HISTORY, TRANSACTIONS].
        ArrayList list = CollectionsKt.arrayListOf(new WalletAction[]{WalletAction.HISTORY, WalletAction.TRANSACTIONS});
        MoneyPresenter presenter = component;
        presenter.config.getClass();
        // Inserting at index 0 gives [SEND_MONEY, HISTORY, TRANSACTIONS].
        list.add(0, WalletAction.SEND_MONEY);
        RemoteConfig remoteConfig = presenter.config;
        // These getClass() calls only throw when config is null; they change nothing else.
        remoteConfig.getClass();
        remoteConfig.getClass();
        remoteConfig.getClass();
        MutableStateFlow holder = presenter.state;
        // The screen state is copied from the holder's current value with the new tab list. The
        // result is then published through setValue.
        ScreenState screenState = new ScreenState(((ScreenState) holder.getValue()).getBalance(), ((ScreenState) holder.getValue()).getPurse(), CollectionsKt.toList(list));
        holder.getClass();
        holder.setValue(screenState);
        return Unit.INSTANCE;
    }

}
