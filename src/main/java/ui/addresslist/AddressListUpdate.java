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
 * Coroutine body that pushes the captured list into the presenter's addresses holder; it never
 * suspends.
 */
public final class AddressListUpdate extends SuspendLambda implements Function2 {
    public final NearestAddressPresenter state;
    public final ArrayList addresses;

    public AddressListUpdate(NearestAddressPresenter nearestAddressPresenter, ArrayList arrayList, Continuation2 continuation2) {
        super(2, continuation2);
        this.state = nearestAddressPresenter;
        this.addresses = arrayList;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each call makes a fresh body with the same presenter and list, bound to the given
        // continuation.
        return new AddressListUpdate(this.state, this.addresses, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddressListUpdate addressListUpdate = (AddressListUpdate) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit2 u2 = Unit2.INSTANCE;
        // Runs the body directly and returns Unit whatever it produced.
        addressListUpdate.invokeSuspend(u2);
        return u2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the presenter state is touched.
        ResultKt.throwOnFailure(obj);
        this.state.addresses.update(null, this.addresses);
        return Unit2.INSTANCE;
    }

}
