package app.jalsaren;

import continuation.Continuation2;
import coroutine.SuspendLambda;
import app.functions.Function2;
import selribex.SelriBexPresenter;
import intrinsics.CoroutineSingletons;
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoRouter;
import scope.LaunchScope;
import unit.Unit2;
import util.ResultSupport;

/**
 * Notifies the history listener of the ticket's change, then closes the screen.
 */
public final class TicketCloseCoroutine extends SuspendLambda implements Function2 {
    public final TicketInfoPresenter presenter;

    public TicketCloseCoroutine(TicketInfoPresenter presenter, Continuation2 continuation) {
        this.presenter = presenter;
        super(2, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new TicketCloseCoroutine(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TicketCloseCoroutine ticketCloseCoroutine = (TicketCloseCoroutine) create((LaunchScope) obj, (Continuation2) obj2);
        Unit2 unit = Unit2.INSTANCE;
        ticketCloseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultSupport.throwOnFailure(obj);
        TicketInfoPresenter ticketInfoPresenter = this.presenter;
        SelriBexPresenter selriBexPresenter = ticketInfoPresenter.listener;
        // The listener is optional; the screen still closes without it.
        if (selriBexPresenter != null) {
            byte ticketType = ticketInfoPresenter.ticketType;
            selriBexPresenter.onTicketUpdated(ticketInfoPresenter.ticketId, ticketType);
        }
        ((PrinonoTicketInfoRouter) this.presenter.getRouter()).close();
        return Unit2.INSTANCE;
    }
}
