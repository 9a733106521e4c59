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
 * Coroutine body that stores the captured list in the presenter's addresses holder; it completes
 * without suspending.
 */
public final class AddressListSync extends SuspendLambda implements Function2 {
    public final NearestAddressPresenter state;
    public final ArrayList addresses;

    public AddressListSync(NearestAddressPresenter nearestAddressPresenter, ArrayList arrayList, Continuation2 continuation2) {
        super(2, continuation2);
        this.state = nearestAddressPresenter;
        this.addresses = arrayList;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // A fresh body per continuation, carrying the same presenter and list.
        return new AddressListSync(this.state, this.addresses, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddressListSync addressListSync = (AddressListSync) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit2 u2 = Unit2.INSTANCE;
        // The body runs inline and invoke returns Unit either way.
        addressListSync.invokeSuspend(u2);
        return u2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before addresses is changed.
        ResultKt.throwOnFailure(obj);
        this.state.addresses.update(null, this.addresses);
        return Unit2.INSTANCE;
    }

}
