/*
 * A coroutine body with the presenter captured. invoke makes a fresh instance and runs
 * invokeSuspend at once, returning Unit; this works because the body never suspends.
 * throwOnFailure rethrows a failed resume result before the body runs.
 */
package app.obnobex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Started when the hitchhike screen attaches: loads the first page of tickets, which the
 * refreshing indicator set in onCreate waits for. Nothing else starts the first load.
 */
public final class TicketBadgeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObnoBexPresenter presenter;

    public TicketBadgeUpdater(ObnoBexPresenter presenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per start keeps each run's continuation separate; the obj argument is not
        // used.
        return new TicketBadgeUpdater(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TicketBadgeUpdater updater = (TicketBadgeUpdater) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A first load: the paging cursor is cleared and the list replaced.
        this.presenter.reload(true);
        return Unit.INSTANCE;
    }
}
