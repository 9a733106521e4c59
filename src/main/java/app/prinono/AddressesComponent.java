/*
 * Presenter state for an address search: the API client, a callback for the chosen address, a mode
 * byte, a source point and the loaded items. It also holds an event flow, the current job, a
 * loading flag and the query text.
 */
package app.prinono;

import java.util.ArrayList;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi;

import app.common.RibInteractor;
import app.model4.GeoPoint2;
import app.presenter.BasePresenter;

public final class AddressesComponent extends BasePresenter implements RibInteractor {
    public final PrinonoApi api;
    public final AddressCallback listener;
    public final byte mode;
    public final GeoPoint2 source;
    public final ArrayList items;
    public final MutableSharedFlow events;
    public Job state;
    public boolean loading;
    public String query;

    public AddressesComponent(PrinonoApi api, AddressCallback listener, byte mode, GeoPoint2 source) {
        this.api = api;
        this.listener = listener;
        this.mode = mode;
        this.source = source;
        // The list starts empty and has no type parameter, so its elements are not checked when
        // added.
        this.items = new ArrayList();
        // With a replay of 1, one extra buffer slot and DROP_OLDEST, emitting never suspends. When
        // the buffer is full the oldest value is dropped, and a new collector gets the latest
        // value.
        this.events = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST);
    }
}
