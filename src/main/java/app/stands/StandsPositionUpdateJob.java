package app.stands;

import java.util.ArrayList;
import java.util.Collection;

import m0.q_2;

import n1.l1_2;

import standdata.StandListItem;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.domain.bus.BusStandsPositionChanged;

/**
 * Coroutine body that marks the driver's current stand in the stands state from a position change
 * event.
 */
public final class StandsPositionUpdateJob extends s0.i implements z0.e {

    public final StandsPresenter presenter;

    public final BusStandsPositionChanged changed;

    public StandsPositionUpdateJob(StandsPresenter presenter, BusStandsPositionChanged changed, q0.e continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.changed = changed;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        l1_2 state = this.presenter.standsLiveData;
        // Copies the list so the published value is a new list, but the items inside are still the
        // same mutable objects.
        ArrayList standsList = n0.r_2.v0((Collection)state.getValue());
        // Marks the stand the driver is queued at, or the no-stand entry when there is no position.
        for(Object item : standsList) {
            StandListItem itemWithSelection = (StandListItem)item;
            BusStandsPositionChanged event = this.changed;
            WS_StandsPosition position = event.standsPosition;
            label0: {
                // With a position, only the stand with a matching id is marked, with its position
                // and queue size as strings.
                if(position != null) {
                    if(itemWithSelection.id == position.getId()) {
                        itemWithSelection.current = true;
                        itemWithSelection.position = String.valueOf(event.standsPosition.getPosition());
                        itemWithSelection.queueSize = String.valueOf(event.standsPosition.getQueueSize());
                        continue;
                    }
                }
                else if(itemWithSelection.id == -1L) {
                    itemWithSelection.current = true;
                    continue;
                }
                // Every other item is cleared to not current with "0" counters, so a stand marked
                // by an earlier event is reset.
                itemWithSelection.current = false;
                itemWithSelection.position = "0";
                itemWithSelection.queueSize = "0";
            }
        }
        state.j(null, standsList);
        return q_2.a;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        return new StandsPositionUpdateJob(this.presenter, this.changed, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StandsPositionUpdateJob job = (StandsPositionUpdateJob) this.create(scope, (q0.e) continuation);
        q_2 unit = q_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

}
