/*
 * Coroutine body that opens a screen for one ticket by pushing a router built from that ticket
 * onto Navigation. The presenter and ticket come from the constructor and are copied by create,
 * which ignores its scope argument. invoke then runs invokeSuspend once without suspending.
 */
package app.obnobex;

import app.common.ComponentOwner;

import app.jalsaren.BuilderProvider;

import app.util2.DriverServiceModule;

import app.tickets.Ticket;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexRouter;

public final class TicketInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObnoBexPresenter presenter;
    public final Ticket ticket;

    public TicketInfoCoroutine(ObnoBexPresenter obnoBexPresenter, Ticket ticket, Continuation continuation) {
        super(2, continuation);
        this.presenter = obnoBexPresenter;
        this.ticket = ticket;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TicketInfoCoroutine(this.presenter, this.ticket, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TicketInfoCoroutine ticketInfoCoroutine = (TicketInfoCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ticketInfoCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The ObnoBex router is read as a ComponentOwner only to reach its component, which is
        // then cast to BuilderProvider and throws ClassCastException if it is not one.
        ComponentOwner componentOwner = (ObnoBexRouter) this.presenter.getRouter();
        DriverServiceModule driverServiceModule = new DriverServiceModule();
        Ticket ticket = this.ticket;
        long j = ticket.getId();
        long j2 = ticket.getClientId();
        // Example: ticket id 42 with client id 7 becomes createRouter(component, 0, 42, 7, null).
        Navigation.push(driverServiceModule.createRouter((BuilderProvider) componentOwner.component, (byte) 0, j, j2, null), false);
        return Unit.INSTANCE;
    }
}
