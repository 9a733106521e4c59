/*
 * Timer job whose constructor mode picks one of three actions. Mode 0 is the tracker's per-second
 * tick: it walks every tracked order, drops entries with no order or state, acts by the order's
 * tariff type, and ends each tick with a BusUPDSeconds post. One-time notices go out on the bus
 * and are guarded by flags in OrderTrackState, so each is posted once per order. Mode 1 and every
 * other mode reset the pin-code slider controls on the UI thread, of an ActivityStart or of an
 * FValidatePin view.
 */
package app.tracking;

import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.badoo.mobile.util.WeakHandler;

import app.model4.GeoPoint2;

import app.config.RemoteConfig;

import app.driver.orders.AddressItem;
import app.driver.orders.FareCalculator;

import app.ui.util.DateUtils;

import quanetro.cache.QuanetroCache;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderTariffForQuanetro;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSTariffGetGeometry;
import ru.aldera.hivetaxidriverapp.domain.bus.BusLeaveSubmissionAddress;
import ru.aldera.hivetaxidriverapp.domain.bus.BusNeedConfirmationOrder;
import ru.aldera.hivetaxidriverapp.domain.bus.BusSuggestDischarging;
import ru.aldera.hivetaxidriverapp.domain.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSession;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroFare;
import ru.aldera.hivetaxidriverapp.ribs.registration.FValidatePin;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

public final class QuanetroTask extends TimerTask
{
	public final int mode;
	/**
	 * The cast depends on mode: 0 needs a QuanetroTracker2, 1 an ActivityStart, and anything else
	 * an FValidatePin; a mismatched pair throws ClassCastException.
	 */
	public final Object target;
	
	public QuanetroTask(Object target, int mode)
	{
		super();
		this.mode = mode;
		this.target = target;
	}
	
	@Override
	public final void run()
	{
		switch(mode)
		{
			case 0: {
				QuanetroTracker2 tracker = (QuanetroTracker2) target;
				// A tick that runs after tickTimer has been cleared does nothing.
				if(tracker.tickTimer == null)
					return;
				// The first tick records DateUtils.startTimeMillis in tracker.state, which
				// TrackRestartTimer compares, and posts one extra BusUPDSeconds through the main
				// looper.
				if(!tracker.started)
				{
					tracker.state = DateUtils.startTimeMillis;
					new WeakHandler(Looper.getMainLooper()).post(() -> tracker.bus.post(new BusUPDSeconds()));
					tracker.started = true;
				}
				// Removing entries during this walk is allowed because the map is a
				// ConcurrentHashMap.
				for(Iterator<Long> it = QuanetroTracker2.tracks.keySet().iterator(); it.hasNext(); )
				{
					Long orderId = it.next();
					OrderTrackState state = QuanetroTracker2.tracks.get(orderId);
					FareCalculator taxi = tracker.store.orders.get(orderId);
					if(taxi == null || state == null)
					{
						QuanetroTracker2.tracks.remove(orderId);
						continue;
					}
					switch(taxi.tariffType)
					{
						// Subtracts the straight-line metres moved since the last tick from the
						// float held in stateRef; with 500 stored and a 30 m move it becomes 470.
						case 2:
							final AtomicReference ref = taxi.stateRef;
							GeoPoint2 location = tracker.locationProvider.getLastGeoPoint2();
							GeoPoint2 last = state.lastPoint;
							Object obj = ref.get();
							if(last != null && location != null && obj != null)
							{
								float distance = 0;
								// The cast expects stateRef to hold a Float.
								float value = (float) obj;
								float[] results = new float[1];
								Location.distanceBetween(last.latitude, last.longitude, location.latitude, location.longitude, results);
								distance = results[0];
								ref.set(value - distance);
							}
							// lastPoint is updated on every tick, so the first tick after it is
							// null only seeds it and subtracts nothing.
							state.lastPoint = location;
							break;
						case 7:
							// The confirmation request is posted once, on the first tick after
							// waiting has expired.
							if(!taxi.isWaitingExpired() || state.confirmationSent)
								break;
							state.confirmationSent = true;
							tracker.bus.post(new BusNeedConfirmationOrder(taxi.id));
							break;
						case 4:
							// Fare work runs only while location permission is granted and
							// location is enabled.
							boolean locationEnabled = tracker.locationProvider.isLocationEnabled2();
							if(tracker.locationProvider.isLocationPermission() && locationEnabled)
								if(taxi.tariff != null)
								{
									taxi.zoneId = -1;
									taxi.zoneStart = -1;
									// Until a cost function is present, geometry for the tariff
									// and for any second tariff is requested once and sectionStart
									// records when.
									if(taxi.costFunction == null)
									{
										if(taxi.tariffIndex == -1)
										{
											taxi.tariffIndex = WSTariffGetGeometry.request(taxi.tariff.id);
											if(taxi.secondTariff != null)
												taxi.sectionIndex = WSTariffGetGeometry.request(taxi.secondTariff.id);
											taxi.sectionStart = System.currentTimeMillis();
										}
										// no geometry received within 20 seconds: allow a new request
										else if(System.currentTimeMillis() - taxi.sectionStart > 20_000)
										{
											taxi.costFunction = null;
											taxi.tariffIndex = -1;
											taxi.sectionIndex = -1;
											taxi.sectionStart = -1;
										}
									}
									else
									{
										// Once a cost function exists, the request markers go back
										// to -1.
										taxi.tariffIndex = -1;
										taxi.sectionIndex = -1;
										taxi.sectionStart = -1;
									}
									final QuanetroCache cache = QuanetroCache.getInstance();
									if(!cache.loaded)
									{
										// A missing calculation session is started with
										// startQuanetro and then looked up again; it can still be
										// null, and the fare step is skipped.
										QuanetroSession calculator = cache.getQuanetro(taxi.getQuanetroId());
										if(calculator == null)
										{
											taxi.startQuanetro(taxi.tariff, taxi.getQuanetroId(), taxi.costFunction);
											calculator = cache.getQuanetro(taxi.getQuanetroId());
										}
										if(calculator != null)
										{
											// The second session, keyed by getContId, is created
											// only when a second tariff exists.
											QuanetroSession contCalculator = cache.getQuanetro(taxi.getContId());
											if(taxi.secondTariff != null && contCalculator == null)
											{
												taxi.startQuanetro(taxi.secondTariff, taxi.getContId(), taxi.secondCostFunction);
												contCalculator = cache.getQuanetro(taxi.getContId());
											}
											final QuanetroFare distance = calculator.tryCalculate(taxi);
											QuanetroFare time = (contCalculator != null) ? contCalculator.tryCalculate(taxi) : null;
											// Null results leave the previous distance and time
											// values unchanged.
											if(distance != null)
												taxi.distanceRef.set(distance);
											if(time != null)
												taxi.timeRef.set(time);
											
											RemoteConfig config = tracker.config;
											// The discharge suggestion needs the config flag, an
											// unfinished order, and no earlier suggestion.
											if(config.getBoolean("config.name.suggest_discharging_enabled") && !state.suggestSent && !taxi.finished)
											{
												float[] coordinates = null;
												location = tracker.locationProvider.getLastGeoPoint2();
												LinkedList<AddressItem> addresses = taxi.states;
												// The destination is the last address in
												// taxi.states, taken only when there are at least
												// two addresses; its coordinates are read as
												// longitude then latitude.
												if(addresses.size() >= 2)
												{
													AddressItem last2 = addresses.get(addresses.size() - 1);
													if(last2.point != null)
													{
														if(last2.point.point != null)
															coordinates = last2.point.point.coordinates;
													}
												}
												// This break leaves the tariff switch for this order
												// only; the loop goes on with the next order.
												if(location == null || coordinates == null)
													break;
												double endLongitude = coordinates[0];
												double endLatitude = coordinates[1];
												double startLongitude = location.longitude;
												double startLatitude = location.latitude;
												// If either point is exactly (0, 0), distance2 stays
												// -1, which passes the check below for any threshold
												// of -1 or more.
												float distance2 = -1;
												// haversine distance in meters
												if(endLongitude != 0 || endLatitude != 0)
													if(startLongitude != 0 || startLatitude != 0)
													{
														double startLatRad = startLatitude * Math.PI / 180;
														double endLatRad = endLatitude * Math.PI / 180;
														double startLongRad = startLongitude * Math.PI / 180;
														double endLongRad = endLongitude * Math.PI / 180;
														double deltaLat = endLatRad - startLatRad;
														double deltaLong = startLongRad - endLongRad;
														double sinAngle = Math.sin(deltaLat / 2);
														// a = sin²(Δlon/2)·cos(lat1)·cos(lat2) +
														// sin²(Δlat/2) and c = 2·asin(√a); the sign of
														// deltaLong does not matter because its sine is
														// squared, and the earth radius used is 6372795 m.
														double a = Math.sin(deltaLong / 2) * (Math.sin(deltaLong / 2) * (Math.cos(startLatRad) * Math.cos(endLatRad))) + sinAngle * sinAngle;
														double c = 2 * Math.asin(Math.sqrt(a));
														distance2 = (float) (((double) 6372795 * c));
													}
												// With no config value the threshold is 0 m.
												float configDelta = config.getFloat("config.name.suggest_discharging_meters", 0f);
												if(distance2 <= configDelta)
												{
													state.suggestSent = true;
													tracker.bus.post(new BusSuggestDischarging(taxi.id));
												}
											}
										}
									}
								}
								else if(taxi.zoneId == -1)
								{
									// Without a tariff, one request is sent by order id; zoneId
									// keeps the value it returns and zoneStart the send time.
									taxi.zoneId = WSOrderTariffForQuanetro.request(taxi.id);
									taxi.zoneStart = System.currentTimeMillis();
								}
								// no tariff received within 20 seconds: allow a new request
								else if(System.currentTimeMillis() - taxi.zoneStart > 20_000)
								{
									taxi.tariff = null;
									taxi.zoneId = -1;
									taxi.zoneStart = -1;
								}
							break;
						case 3:
							// Clearing stateRef here means case 2 finds no value to subtract from.
							taxi.stateRef.set(null);
							if(state.leaveNotified)
								break;
							float[] end = taxi.getCoordinates();
							// A missing target or a zero latitude is treated as unset and skips
							// the notice.
							if(end == null || end[1] == 0)
								break;
							location = tracker.locationProvider.getLastGeoPoint2();
							if(location != null)
							{
								int speedKmh = tracker.locationProvider.getSpeedKmh();
								float[] results = new float[1];
								// The target array is longitude then latitude, so the arguments
								// are end[1] then end[0].
								Location.distanceBetween(location.latitude, location.longitude, end[1], end[0], results);
								// The leave notice is sent once, and only when the driver moves
								// faster than 15 km/h and the fix is more than 200 m from the pickup.
								if(speedKmh > 15 && results[0] > 200)
								{
									state.leaveNotified = true;
									tracker.bus.post(new BusLeaveSubmissionAddress(taxi.id));
								}
							}
							break;
						default:
							break;
					}
				}
				// One update is posted per tick, after every order has been handled.
				tracker.bus.post(new BusUPDSeconds());
				break;
			}
			case 1: {
				ActivityStart activity = (ActivityStart) target;
				// TimerTask runs on the timer thread, so the view changes are posted to the UI
				// thread.
				activity.runOnUiThread(() -> {
					((SeekBar) activity.findViewById(R.id.pin_code_slider)).setProgress(0);
					activity.findViewById(R.id.pin_code_slider).setEnabled(true);
					((ImageView) activity.findViewById(R.id.pin_code_icon)).setVisibility(View.VISIBLE);
					((ImageView) activity.findViewById(R.id.pin_code_submit_pending)).setVisibility(View.GONE);
				});
				break;
			}
			default: {
				((FValidatePin) target).requireActivity().runOnUiThread(() -> {
					((SeekBar) ((FValidatePin) target).requireView().findViewById(R.id.pin_code_slider)).setProgress(0);
					((FValidatePin) target).requireView().findViewById(R.id.pin_code_slider).setEnabled(true);
					((ImageView) ((FValidatePin) target).requireView().findViewById(R.id.pin_code_icon)).setVisibility(View.VISIBLE);
					((ImageView) ((FValidatePin) target).requireView().findViewById(R.id.pin_code_submit_pending)).setVisibility(View.GONE);
				});
				break;
			}
		}
	}
}
