/*
 * Suspend lambda that assigns a captured address list to the presenter's addresses with setValue
 * and completes with Unit in one step. invoke calls create to get a new instance bound to the
 * given continuation, sharing this one's presenter and list, then runs invokeSuspend with Unit.
 * The CoroutineScope argument is checked by cast only.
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

public final class AddressListSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NearestAddressPresenter state;
    public final ArrayList addresses;

    public AddressListSync(NearestAddressPresenter nearestAddressPresenter, ArrayList arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.state = nearestAddressPresenter;
        this.addresses = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new AddressListSync(this.state, this.addresses, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddressListSync addressListSync = (AddressListSync) create((CoroutineScope) obj, (Continuation) obj2);
        Unit u2 = Unit.INSTANCE;
        addressListSync.invokeSuspend(u2);
        return u2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // When obj carries a failure it is thrown here, and addresses keeps its previous value.
        ResultKt.throwOnFailure(obj);
        this.state.addresses.setValue(this.addresses);
        return Unit.INSTANCE;
    }

}
