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
 * Coroutine body that writes the captured list into the presenter's addresses holder without
 * suspending.
 */
public final class AddressListRefresh extends SuspendLambda implements Function2 {
    public final NearestAddressPresenter state;
    public final ArrayList addresses;

    public AddressListRefresh(NearestAddressPresenter nearestAddressPresenter, ArrayList list, Continuation2 continuation2) {
        super(2, continuation2);
        this.state = nearestAddressPresenter;
        this.addresses = list;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Makes a new body for the given continuation, keeping the same presenter and list.
        return new AddressListRefresh(this.state, this.addresses, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddressListRefresh addressListRefresh = (AddressListRefresh) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit2 u2 = Unit2.INSTANCE;
        // Runs the body at once; the caller always gets Unit back.
        addressListRefresh.invokeSuspend(u2);
        return u2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result, so addresses is updated only on success.
        ResultKt.throwOnFailure(obj);
        this.state.addresses.update(null, this.addresses);
        return Unit2.INSTANCE;
    }

}
