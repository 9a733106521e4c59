/*
 * Counts the car options from a BusCarOptionsGet event that are both enabled and not locked, and
 * hands the count to HomeInteractor.applyOrdersLeft. A missing option list is passed on as null
 * rather than as zero, so an empty list (0) and an absent one (null) reach applyOrdersLeft
 * differently.
 */
package app.driver;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Iterator;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Option;
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsGet;

public final class CarOptionsCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BusCarOptionsGet options;

    public final HomeInteractor driver;


    public CarOptionsCountCoroutine(BusCarOptionsGet busCarOptionsGet, HomeInteractor homeInteractor, Continuation continuation) {

        super(2, continuation);

        this.options = busCarOptionsGet;

        this.driver = homeInteractor;

    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        return new CarOptionsCountCoroutine(this.options, this.driver, continuation);

    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((CarOptionsCountCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        BusCarOptionsGet busCarOptionsGet = this.options;

        Integer num = null;

        Iterable options = busCarOptionsGet.getOptions();

        if (options != null) {

            ArrayList arrayList = new ArrayList();

            Iterator iterator = options.iterator();
            while (iterator.hasNext()) {

                Object next = iterator.next();

                WS_Option option = (WS_Option) next;

                // Example: an option counts only when enabled and unlocked, so options
                // [enabled/unlocked, enabled/locked, disabled/unlocked] give 1.
                if (!option.locked && option.enabled) {
                    arrayList.add(next);
                }

            }

            // The filtered list is built only for its size; the options themselves are not passed
            // on.
            num = new Integer(arrayList.size());

        }

        this.driver.applyOrdersLeft(num);

        return Unit.INSTANCE;

    }

}
