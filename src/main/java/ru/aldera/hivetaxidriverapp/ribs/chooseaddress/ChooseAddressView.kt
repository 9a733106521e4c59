/*
 * Lets the driver pick an address by typing in a search field or tapping the map. onCreate wires
 * the toolbar, result list, search input and buttons, and builds the map view. When the map is
 * ready, onMapReady subscribes to the presenter's search-result and nearest-address flows and
 * draws the saved addresses as markers. A map tap stores the point and sends a nearest-address
 * request, the nearest-address flow writes the found name into the search input, and the success
 * button hands the latest found address to presenter.callback.
 */
package ru.aldera.hivetaxidriverapp.ribs.chooseaddress

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.chooseaddress.ChooseAddressPresenter
import com.google.android.gms.maps.model.LatLng
import databinding.ViewChooseAddressBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model4.GeoPoint2
import app.map.ButtonUi as ComponentBuilder
import app.map.MapReadyListener
import map.model.AddressMarkerModel
import app.presenter.BasePresenter
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressFindNearest
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView
import app.ui.adapter.AddressSearchAdapter

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class ChooseAddressView(
    binding: ViewChooseAddressBinding,
    presenter: ChooseAddressPresenter,
    context: Context
) : BaseFrameLayout<ViewChooseAddressBinding, ChooseAddressPresenter>(
    binding, presenter, context
), View.OnClickListener, MapReadyListener {

    /**
     * Its addresses list is shared: the search-result collector replaces its contents and the
     * clear button empties it, and each of them then calls a full notifyDataSetChanged.
     */
    val adapter = AddressSearchAdapter(this)
    /**
     * Assigned in onCreate when the map view is built; onMapReady reads it, so onMapReady must run
     * after onCreate or it throws UninitializedPropertyAccessException.
     */
    lateinit var mapView: CommonMapView
    var isLoaded = false

    /**
     * A one-shot switch: when it is set, the next map tap is swallowed and the flag resets, so
     * only that one tap skips the nearest-address request.
     */
    var ignoreMapClick = false

    override fun onMapReady() {
        getScope().launch { presenter.searchFlow.collectLatest { addresses ->
            adapter.addresses.clear()
            adapter.addresses.addAll(addresses)
            adapter.notifyDataSetChanged()
        } }

        getScope().launch { presenter.nearestFlow.collectLatest { address ->
            binding.searchInput.setText(address.name)
        } }

        // Addresses without coordinates are dropped, and a null or empty name falls back to the
        // default point label; a null address list yields no markers, yet the map still zooms to
        // fit.
        val markers = presenter.addresses.orEmpty().mapNotNull { address ->
            val coordinates = address.getCoordinates()
            if (coordinates == null) {
                return@mapNotNull null
            }

            val addressName = address.name.orEmpty().ifEmpty {
                resources.getString(R.string.WS_o_a_adress_point_default)
            }

            AddressMarkerModel(
                latLng = LatLng(
                    coordinates[1].toDouble(),
                    coordinates[0].toDouble()
                ), addressName = addressName
            )
        }

        val map = mapView
        val loc = presenter.locationMonitor.run {
            getLastPoint() ?: getPreviousPoint()
        }
        // With no last or previous point, the map keeps its own initial center.
        loc?.also { map.moveCameraTo(LatLng(it.latitude, it.longitude)) }
        map.showStandMarkers(ArrayList(markers))
        map.zoomToFitAll()
    }

    override fun onCreate() {
        super.onCreate()
        with(binding) {
            toolbar.backClickListener = {
                navigateBack()
            }

            // Hidden until the search input gains focus; the focus listener below then keeps its
            // visibility equal to that focus.
            addressesContainer.isGone = true

            addressesList.apply {
                adapter = this@ChooseAddressView.adapter
                layoutManager = LinearLayoutManager(context)
            }

            searchInput.run {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                        if (text?.isNotEmpty() == true) {
                            clearButton.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE rather than GONE, so the hidden button keeps its space in
                            // the layout.
                            clearButton.visibility = View.INVISIBLE
                        }
                    }

                    override fun afterTextChanged(text: Editable?) = Unit
                })
                // Each edit searches the typed address (Address.findAddress); the replies fill the list.
                addTextChangedListener(app.inputmask.TextChangeHandler(this@ChooseAddressView, binding, 1))
                // navigateBack relies on this: moving focus to the toolbar hides the list instead
                // of leaving the screen.
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    addressesContainer.isVisible = hasFocus
                }
            }

            clearButton.setOnClickListener(this@ChooseAddressView)
            successButton.setOnClickListener(this@ChooseAddressView)

            with(presenter) {
                val selectedMapName = settingsDriver.selectedMap
                ComponentBuilder(selectedMapName).also { builder ->
                    when (selectedMapName) {
                        "OSM" -> builder.setComment(
                            if (settingsDriver.selectedMap == "OSM") centralLoginHelper.osmTilesUrl else centralLoginHelper.get2GisTilesUrl()
                        )
                        "Yandex" -> {
                            builder.setComment(
                                if (settingsDriver.selectedMap == "OSM") centralLoginHelper.osmTilesUrl else centralLoginHelper.get2GisTilesUrl()
                            )
                            builder.setConfirmed()
                        }
                    }

                    // When a last or previous location is known, the builder receives it before
                    // the map view is created.
                    locationMonitor.run {
                        getLastPoint() ?: getPreviousPoint()
                    }?.also {
                        builder.updateTimestamp(it)
                    }

                    builder.setCustomTitle()

                    builder
                        .reset()
                        .setDependencies(this@ChooseAddressView)
                        .setHolder(this@ChooseAddressView)
                }.createMapView(context).also { v ->
                    mapView = v
                    binding.mapContainer.addView(v, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    ))
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Empties the results and the input and refocuses the input, so the result list stays
            // open for a new search.
            R.id.iv_choose_address_clear_search -> with(adapter) {
                addresses.clear()
                notifyDataSetChanged()
                binding.searchInput.run {
                    requestFocus()
                    text?.clear()
                    setText("")
                }
            }

            // Takes the most recent nearest-address result; if none has been emitted yet, the
            // click does nothing, and the screen closes itself only when autoSelect is set.
            R.id.ib_choose_address_success -> presenter.nearestFlow.replayCache.lastOrNull()?.apply {
                presenter.callback.addAddress(this)
                if (presenter.autoSelect) {
                    Navigation.removeRouter(presenter.getRouter(), true)
                }
            }
        }
    }

    /** navigateBack under the name the toolbar's back listener (BackClickListener) uses. */
    fun closeScreen() = navigateBack()

    /**
     * While the result list is open, a back press only moves focus away from the search input,
     * which hides the list through its focus listener; the next press removes the return-trip
     * router, if there is one, and then this screen's router.
     */
    fun navigateBack() {
        if (binding.addressesContainer.isVisible) {
            binding.toolbar.requestFocus()
        } else {
            presenter.returnTripAction?.also {
                Navigation.removeComponent((it as BasePresenter).getRouter())
            }

            Navigation.removeRouter(presenter.getRouter(), true)
        }
    }

    override fun onMapClicked(lng: LatLng) {
        // Taps are ignored while the search input has focus, which is exactly while the result
        // list is open.
        if (binding.searchInput.isFocused) {
            return
        }
        if (ignoreMapClick) {
            ignoreMapClick = false
            return
        }
        // The tapped point is stored before the request is sent; the nearest address is not
        // returned by this call but arrives later.
        presenter.pendingPoint = GeoPoint2(
            lng.latitude,
            lng.longitude,
            null,
            null
        )
        WSAddressFindNearest.request(
            lng.latitude,
            lng.longitude
        )
    }
}
