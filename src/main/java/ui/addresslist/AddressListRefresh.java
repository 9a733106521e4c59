/*
 * Suspend lambda that publishes a fixed address list to the presenter. invokeSuspend checks the
 * incoming result, calls setValue on the presenter's addresses with the captured list and finishes
 * with Unit without suspending. invoke builds a fresh copy through create, bound to the given
 * continuation, and runs it at once. The scope argument is cast but not kept.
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

public final class AddressListRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NearestAddressPresenter state;
    public final ArrayList addresses;

    public AddressListRefresh(NearestAddressPresenter nearestAddressPresenter, ArrayList list, Continuation continuation2) {
        super(2, continuation2);
        this.state = nearestAddressPresenter;
        this.addresses = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new AddressListRefresh(this.state, this.addresses, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddressListRefresh addressListRefresh = (AddressListRefresh) create((CoroutineScope) obj, (Continuation) obj2);
        Unit u2 = Unit.INSTANCE;
        addressListRefresh.invokeSuspend(u2);
        return u2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when obj holds a failure, so a failed resumption never replaces
        // the list.
        ResultKt.throwOnFailure(obj);
        this.state.addresses.setValue(this.addresses);
        return Unit.INSTANCE;
    }

}
