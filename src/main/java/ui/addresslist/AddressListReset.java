package ui.addresslist;

import java.util.ArrayList;

import coroutine.SuspendLambda;
import app.coroutines.Continuation2;
import core.Unit2;
import app.functions.Function2;
import intrinsics.CoroutineSingletons;
import scope.CoroutineScope;
import app.util.ResultKt;

/**
 * Coroutine body that replaces the presenter's addresses with the captured list in one step, with
 * no suspension.
 */
public final class AddressListReset extends SuspendLambda implements Function2 {
    public final NearestAddressPresenter state;
    public final ArrayList addresses;

    public AddressListReset(NearestAddressPresenter nearestAddressPresenter, ArrayList arrayList, Continuation2 continuation2) {
        super(2, continuation2);
        this.state = nearestAddressPresenter;
        this.addresses = arrayList;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Builds a new body for this continuation around the same presenter and list.
        return new AddressListReset(this.state, this.addresses, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddressListReset addressListReset = (AddressListReset) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit2 u2 = Unit2.INSTANCE;
        // Executes the body immediately and always hands back Unit.
        addressListReset.invokeSuspend(u2);
        return u2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the failure before any state changes if the result failed.
        ResultKt.throwOnFailure(obj);
        this.state.addresses.update(null, this.addresses);
        return Unit2.INSTANCE;
    }

}
