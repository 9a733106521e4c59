/*
 * Coroutine body that applies a new Content to the ObnoBex view. It sets the filter indicator from
 * the first item, then hands the same items list to the main adapter and, when one exists, to the
 * secondary adapter. create stores the Content on a fresh instance, and invoke runs invokeSuspend
 * once without suspending.
 */
package app.obnobex;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.tickets.Content;
import app.tickets.ElapsedTime;
import app.tickets.Filter;

import binding.HitchhikeTicketsBinding;

import prinono.list.PrinonoAdapter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexView;

public final class TicketsUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The Content given to invoke; its items list is read with size and firstOrNull, so it must
     * not be null.
     */
    public Object content;
    public final ObnoBexView view;

    public TicketsUpdateCoroutine(ObnoBexView obnoBexView, Continuation continuation) {
        super(2, continuation);
        this.view = obnoBexView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TicketsUpdateCoroutine ticketsUpdateCoroutine = new TicketsUpdateCoroutine(this.view, continuation);
        ticketsUpdateCoroutine.content = obj;
        return ticketsUpdateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TicketsUpdateCoroutine ticketsUpdateCoroutine = (TicketsUpdateCoroutine) create((Content) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ticketsUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List<ElapsedTime> list = ((Content) this.content).items;
        int i = ObnoBexView.DEFAULT_STATE;
        ObnoBexView obnoBexView = this.view;
        // The binding is held as a ViewBinding and cast to HitchhikeTicketsBinding at each use, so
        // the view must carry that binding type.
        ViewBinding binding = obnoBexView.binding;
        // firstOrNull gives null for an empty list, and null fails instanceof, so an empty list
        // hides the indicator. Examples: one Filter with only a date set shows it, one Filter with
        // all five fields null hides it, and a Filter plus any second item hides it.
        ElapsedTime elapsedTime = (ElapsedTime) CollectionsKt.firstOrNull(list);
        // the indicator is shown only for a single filter item that has any value set
        if (list.size() != 1 || !(elapsedTime instanceof Filter)) {
            ((HitchhikeTicketsBinding) binding).filterIndicator.setVisibility(8);
        } else if (((Filter) elapsedTime).getOrigin() == null && ((Filter) elapsedTime).getDestination() == null && ((Filter) elapsedTime).getDate() == null && ((Filter) elapsedTime).getTime() == null && ((Filter) elapsedTime).getTags() == null) {
            ((HitchhikeTicketsBinding) binding).filterIndicator.setVisibility(8);
        } else {
            ((HitchhikeTicketsBinding) binding).filterIndicator.setVisibility(0);
        }
        // The main adapter always gets the list; secondaryAdapter may be null and is then skipped.
        obnoBexView.adapter.updateItems(list);
        PrinonoAdapter prinonoAdapter = obnoBexView.secondaryAdapter;
        if (prinonoAdapter != null) {
            prinonoAdapter.updateItems(list);
        }
        return Unit.INSTANCE;
    }
}
