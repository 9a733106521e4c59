/*
 * Builds the offer sheet from an OfferViewBinding and wires it to OfferPresenter. onCreate sets up
 * the route list and the accept, decline and skip controls, and chooses the texts from the order
 * kind. It then starts collecting three presenter flows, runs the accept-time progress and places
 * the map view in the top sheet container. When the map reports that it is ready, onMapReady asks
 * for a route if none is known yet, or dismisses the offer when the order cannot be found, and
 * then starts collecting routes.
 */
package ru.aldera.hivetaxidriverapp.ribs.offer

import app.ui.address.AddressAdapter
import app.ui.address.AddressSpacingDecoration
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.inputmask.ProgressAnimation
import app.ui.binding.OfferViewBinding
import flows.FlowBindings.observe as collectFlow
import com.intuit.sdp.R
import kotlinx.coroutines.launch
import app.map.ButtonUi
import app.map.MapReadyListener
import app.offer.LocationCollectorJob
import app.offer.MapStateCollector
import app.offer.OfferClickListener
import app.offer.OfferPresenter
import app.offer.animateRoute
import app.offer.RouteCollectorJob
import app.offer.SheetStateCollectorJob
import app.offer.showOfferDelayed
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.data.network.socket.models.GpsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressGetRoute
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView
import app.ui.util.LayoutDirectionUtils

@SuppressLint("ViewConstructor")
class OfferView(
    binding: OfferViewBinding,
    presenter: OfferPresenter,
    context: Context,
) : BaseFrameLayout<OfferViewBinding, OfferPresenter>(
    binding,
    presenter,
    context,
), MapReadyListener {

    companion object {
        /** The static that the Java collectors read before they touch the view; always 0. */
        const val flags = 0
    }

    /**
     * Assigned in onCreate from createMapView; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapView: CommonMapView

    @JvmField
    val routeAdapter = AddressAdapter()

    override fun onCreate() {
        super.onCreate()
        LayoutDirectionUtils.applyLayoutDirection(this)
        binding.rvOfferRouteList.apply {
            adapter = routeAdapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            addItemDecoration(
                AddressSpacingDecoration(
                    R.dimen._8sdp,
                    R.dimen._8sdp,
                    R.dimen._9sdp,
                    context,
                    false,
                ),
            )
        }

        //кнопка принять
        binding.btnOfferAccept.apply {
            // Each listener gets this view and one integer per control: 0 for accept, 1 for
            // decline, 2 for skip. Accept and decline start disabled, so they ignore clicks until
            // isEnabled is set to true.
            setOnClickListener(OfferClickListener(this@OfferView, 0))
            isEnabled = false
        }

        //кнопка отклонить
        binding.ivOfferDecline.apply {
            setOnClickListener(OfferClickListener(this@OfferView, 1))
            isEnabled = false
        }

        //заголовок предложения принять заказ
        presenter.apply {
            // There are three outcomes: an offer order that is a preorder gets
            // dialog_auto_offer_return_trip, any other offer order gets
            // dialog_auto_offer_autooffer, and a non-offer order gets order_confirm.
            binding.tvOfferTitle.text = resources.getString(
                if (isOfferOrder()) {
                    if (isPreorder) {
                        ru.aldera.hivetaxidriverapp.beemsk.R.string.dialog_auto_offer_return_trip
                    } else {
                        ru.aldera.hivetaxidriverapp.beemsk.R.string.dialog_auto_offer_autooffer
                    }
                } else {
                    ru.aldera.hivetaxidriverapp.beemsk.R.string.order_confirm
                },
            )

            //надпись в кнопке принять
            binding.tvOfferButtonText.text = resources.getString(
                if (isOfferOrder()) {
                    ru.aldera.hivetaxidriverapp.beemsk.R.string.dialog_auto_offer_accept
                } else {
                    ru.aldera.hivetaxidriverapp.beemsk.R.string.order_confirmation_confirm
                },
            )

            //кнопка пропустить
            binding.tvOfferSkip.apply {
                // Skip is hidden for offer orders, and only the visible case gets a listener.
                if (isOfferOrder()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setOnClickListener(OfferClickListener(this@OfferView, 2))
                }
            }

            collectFlow(this@OfferView, pendingOffer, SheetStateCollectorJob(this@OfferView, null))

            collectFlow(this@OfferView, fareLiveData, LocationCollectorJob(this@OfferView, null))

            collectFlow(this@OfferView, shiftLiveData, MapStateCollector(this@OfferView, null))

            //анимация оставшегося времени на принятие заказа
            getRouteProgress()?.let {
                binding.pbOfferAcceptTime.apply {
                    if (it.remainingMillis >= 0L) {
                        startAnimation(ProgressAnimation(this, it.percent).apply {
                            duration = it.remainingMillis
                        })
                    }
                }
            } ?: run {
                scope.launch { animateRoute(this@apply, this@OfferView) }
            }

            //maps
            val selectedMap = offerRepository.selectedMap
            // selectedMap is read once, but the inner conditions read offerRepository.selectedMap
            // again. For "OSM" and "Yandex", setComment gets the OSM tiles URL while the
            // repository says "OSM" and the 2GIS one otherwise. Only "Yandex" also calls
            // setConfirmed, and any other value calls neither.
            mapView = ButtonUi(selectedMap).apply {
                if (selectedMap == "OSM") {
                    setComment(if (offerRepository.selectedMap == "OSM") {
                        loginHelper.osmTilesUrl
                    } else {
                        loginHelper.get2GisTilesUrl()
                    })
                } else if (selectedMap == "Yandex") {
                    setComment(if (offerRepository.selectedMap == "OSM") {
                        loginHelper.osmTilesUrl
                    } else {
                        loginHelper.get2GisTilesUrl()
                    })
                    setConfirmed()
                }
                (location.getLastPoint() ?: location.getPreviousPoint())?.let {
                    updateTimestamp(it)
                }
                dependencies = this@OfferView
                reset()
            }.createMapView(context)

            // The !! throws NullPointerException if no descendant has this id; the map view is
            // added so that it fills the container.
            findViewById<FrameLayout>(ru.aldera.hivetaxidriverapp.beemsk.R.id.fl_top_sheet_maps_container)!!.apply {
                addView(mapView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                ))
            }

            // The start-shift prompt runs only while no shift has begun (offers.initialized), and never for
            // offer orders.
            if (!offers.initialized.get() && !isOfferOrder()) {
                scope.launch { showOfferDelayed() }
            }
        }
    }

    override fun onMapReady() {
        presenter.apply {
            // An unknown orderId dismisses the offer with false. In either branch, routeLiveData
            // collection below still starts.
            offers.store.findAnyOrderById(orderId)?.let { offer ->
                if (routeLiveData.value == null) {
                    val stateList: ArrayList<GpsPosition> = ArrayList()
                    location.lastLatLng()?.let {
                        hasPickupRoute = true
                        stateList.add(GpsPosition(it.latitude, it.longitude))
                    }
                    for (state in offer.states) {
                        val point = state.latLng ?: continue
                        stateList.add(GpsPosition(point.latitude, point.longitude))
                    }
                    WSAddressGetRoute.request(stateList)
                }
            } ?: run {
                //заказ не найден
                presenter.dismissOffer(false)
            }

            collectFlow(this@OfferView, routeLiveData, RouteCollectorJob(this@OfferView, null))
        }
    }
}
