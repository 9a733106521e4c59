/*
 * Suspend lambda that pushes a captured address list into the presenter's addresses through
 * setValue, then returns Unit with no suspension point. Each invoke creates a new instance through
 * create, tied to the passed continuation and carrying the same presenter and list, and runs its
 * body immediately. The scope passed to invoke is cast to CoroutineScope and then ignored.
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

public final class AddressListReset extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NearestAddressPresenter state;
    public final ArrayList addresses;

    public AddressListReset(NearestAddressPresenter nearestAddressPresenter, ArrayList arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.state = nearestAddressPresenter;
        this.addresses = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new AddressListReset(this.state, this.addresses, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddressListReset addressListReset = (AddressListReset) create((CoroutineScope) obj, (Continuation) obj2);
        Unit u2 = Unit.INSTANCE;
        addressListReset.invokeSuspend(u2);
        return u2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here before the presenter is touched, so the list is only
        // set on success.
        ResultKt.throwOnFailure(obj);
        this.state.addresses.setValue(this.addresses);
        return Unit.INSTANCE;
    }

}
