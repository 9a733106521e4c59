/*
 * Reports the presenter's ticket to its listener and then calls isCacheable on the presenter's
 * router. invoke makes a new instance and runs the body straight away; create does not keep the
 * CoroutineScope argument. The body has no suspension point and returns Unit.
 */
package app.jalsaren;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import selribex.SelriBexPresenter;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoRouter;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;

public final class TicketCloseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TicketInfoPresenter presenter;

    public TicketCloseCoroutine(TicketInfoPresenter presenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TicketCloseCoroutine(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TicketCloseCoroutine ticketCloseCoroutine = (TicketCloseCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ticketCloseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TicketInfoPresenter ticketInfoPresenter = this.presenter;
        SelriBexPresenter selriBexPresenter = ticketInfoPresenter.listener;
        // The listener is optional; when it is null the report is skipped, but the router call
        // below still runs.
        if (selriBexPresenter != null) {
            byte ticketType = ticketInfoPresenter.ticketType;
            // The id and type are read from the presenter when the body runs, not when the
            // coroutine was created.
            selriBexPresenter.onTicketCreated(ticketInfoPresenter.ticketId, ticketType);
        }
        ((PrinonoTicketInfoRouter) this.presenter.getRouter()).isCacheable();
        return Unit.INSTANCE;
    }
}
