/*
 * A coroutine body that applies one stand-position event to the stands presenter's state. It
 * copies the current list and each item, then marks the stand the event names as current, with its
 * place and queue length. When the event has no position, it marks the no-stand entry with id -1
 * instead. Every other item is reset to not current, with "0" for both place and queue. The new
 * list is then published to the same state flow the list reads from. It never suspends.
 */
package app.stands;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import standdata.StandListItem;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.domain.bus.BusStandsPositionChanged;

public final class StandsPositionUpdateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final StandsPresenter presenter;

    /**
     * The event is fixed at construction and reused by create, so every run of this job applies
     * the same event.
     */
    public final BusStandsPositionChanged changed;

    public StandsPositionUpdateJob(StandsPresenter presenter, BusStandsPositionChanged changed, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.changed = changed;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        MutableStateFlow state = this.presenter.standsLiveData;
        // Copies the list and each item, so the published value differs from the old one and the
        // old items stay as they were.
        ArrayList standsList = new ArrayList((Collection)state.getValue());
        // Marks the stand the driver is queued at, or the no-stand entry when there is no position.
        for(int i = 0; i < standsList.size(); i++) {
            StandListItem item = (StandListItem)standsList.get(i);
            StandListItem itemWithSelection = item.copy(item.id, item.name, item.position, item.queueSize, item.current);
            standsList.set(i, itemWithSelection);
            BusStandsPositionChanged event = this.changed;
            WS_StandsPosition position = event.standsPosition;
            label0: {
                // With a position set, only the item whose id matches is marked. The id -1 entry
                // is then reset like any other. Example: for a position with id 5, place 2 and
                // queue 7, item 5 becomes current with "2" and "7", and every other item gets
                // false, "0", "0".
                if(position != null) {
                    if(itemWithSelection.id == position.getId()) {
                        itemWithSelection.current = true;
                        itemWithSelection.position = String.valueOf(event.standsPosition.getPosition());
                        itemWithSelection.queueSize = String.valueOf(event.standsPosition.getQueueSize());
                        continue;
                    }
                }
                else if(itemWithSelection.id == -1L) {
                    // The no-stand entry keeps the place and queue values it was copied with,
                    // since only current is changed.
                    itemWithSelection.current = true;
                    continue;
                }
                // Reached for any item that matched neither case above, including all items when
                // no position matches an id.
                itemWithSelection.current = false;
                itemWithSelection.position = "0";
                itemWithSelection.queueSize = "0";
            }
        }
        state.setValue(standsList);
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each start gets its own job; the presenter and event carry over, and the scope value is
        // ignored.
        return new StandsPositionUpdateJob(this.presenter, this.changed, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StandsPositionUpdateJob job = (StandsPositionUpdateJob) this.create(scope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

}
