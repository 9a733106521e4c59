/*
 * Holds the shared state behind order tracking: the tick in QuanetroTask reads the store, config,
 * location provider and bus from here, and TrackRestartTimer replaces tickTimer and restartTimer.
 * A static map links each order id to its OrderTrackState. getOrCreateState fills the map, the
 * tick prunes it, and removeTrack clears an order's data from the map, store, preferences and fare
 * cache. state holds the start time seen by the timers, and started marks that the first tick has
 * run.
 */
package app.tracking;

import app.location.LastLocationProvider;

import app.config.RemoteConfig;

import app.driver.orders.DriverState;
import app.driver.orders.FareCalculator;

import quanetro.cache.QuanetroCache;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Timer;

import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

public final class QuanetroTracker2
{
	/**
	 * Static, so every tracker instance shares one map, which the timer thread and callers touch
	 * concurrently.
	 */
	public static final ConcurrentHashMap<Long, OrderTrackState> tracks = new ConcurrentHashMap<>();
	public final DriverState store;
	public final RemoteConfig config;
	public final LastLocationProvider locationProvider;
	public final HiveBus bus;
	
	public Timer tickTimer;
	public TrackRestartTimer restartTimer;
	public long state;
	
	public boolean started = false;
	
	public QuanetroTracker2(DriverState store, RemoteConfig config, LastLocationProvider locationProvider, HiveBus bus)
	{
		this.store = store;
		this.config = config;
		this.locationProvider = locationProvider;
		this.bus = bus;
	}
	
	public static OrderTrackState getOrCreateState(long orderId)
	{
		OrderTrackState state = tracks.get(orderId);
		if(state == null)
		{
			// A new state has all flags false, status 0 and a null lastPoint.
			state = new OrderTrackState();
			state.confirmationSent = false;
			state.leaveNotified = false;
			state.suggestSent = false;
			state.status = 0;
			tracks.put(orderId, state);
		}
		return state;
	}
	
	/**
	 * Clears everything kept for the order: its track state, joined chat, the preference entry
	 * keyed by its id, its entry in the order store, and both quanetro cache entries.
	 */
	public final void removeTrack(FareCalculator taxi)
	{
		tracks.remove(taxi.id);
		store.removeJoinedChat(taxi.id);
		store.preferences.edit().remove(String.valueOf(taxi.id)).apply();
		store.orders.removeOrder(2, taxi.id);
		QuanetroCache.getInstance().remove(taxi.getQuanetroId());
		QuanetroCache.getInstance().remove(taxi.getContId());
	}
}
