/*
 * Suspend lambda that sets the presenter's addresses to a list captured at construction and
 * returns Unit without ever suspending. invoke obtains a fresh instance from create for the
 * supplied continuation, reusing the same presenter and list, and executes it straight away,
 * returning Unit. The first argument is only cast to CoroutineScope.
 */
package ui.addresslist;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class AddressListUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NearestAddressPresenter state;
    public final ArrayList addresses;

    public AddressListUpdate(NearestAddressPresenter nearestAddressPresenter, ArrayList arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.state = nearestAddressPresenter;
        this.addresses = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new AddressListUpdate(this.state, this.addresses, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddressListUpdate addressListUpdate = (AddressListUpdate) create((CoroutineScope) obj, (Continuation) obj2);
        Unit u2 = Unit.INSTANCE;
        addressListUpdate.invokeSuspend(u2);
        return u2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result first, so setValue runs only on a successful resumption.
        ResultKt.throwOnFailure(obj);
        this.state.addresses.setValue(this.addresses);
        return Unit.INSTANCE;
    }

}
