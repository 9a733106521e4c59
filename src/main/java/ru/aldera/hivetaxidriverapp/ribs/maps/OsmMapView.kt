/*
 * Shows the driver app's map with osmdroid: init builds and configures the MapView once, then the
 * methods overridden from CommonMapView draw, move and remove markers, route lines and zone
 * polygons. The marker, route and polygon methods all edit the map's overlay list, whose order
 * sets what is drawn on top, so several of them insert at chosen indices or re-sort the whole
 * list. State shared between calls lives in a few fields. driverMarker and clientMarker are
 * created on first use and then moved. markers and mapListener keep the last stand list and route
 * for zoomToFitAll, and isAnimating decides whether the camera follows the driver in navigation
 * mode. The style button cycles mapStyle through 0, 1 and 2, and applyMapStyle must run after each
 * change to recolour the tiles and the style icon.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import databinding.ViewMapOsmBinding
import app.model4.GeoPoint2
import map.model.AddressMarkerModel
import map.model.RouteModel
import app.map.MapReadyListener
import app.callbacks.CallbackDispatcher2
import app.map.MapViewConfig
import app.map.OsmFirstLayoutListener
import app.map.OsmMapListener
import app.map.OsmMarkerAnimator
import app.map.TouchOverlayManager
import org.osmdroid.config.Configuration
import org.osmdroid.events.DelayedMapListener
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.tileprovider.tilesource.TileSourcePolicy
import org.osmdroid.tileprovider.tilesource.XYTileSource
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.CopyrightOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressView
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView
import app.history.SortComparator
import app.orderwork.PanelTouchListener
import app.ui.util.UiUtils
import java.util.Collections
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ViewConstructor")
class OsmMapView(
    context: Context,
    mapViewConfig: MapViewConfig,
    mapReadyEmitter: MapReadyListener?,
    chooseAddressView: ChooseAddressView?,
    ordersView: OrdersView?,
) : CommonMapView(context, mapViewConfig, mapReadyEmitter, chooseAddressView, ordersView),
    View.OnClickListener {

    companion object {
        /**
         * Style values: 0 follows the app theme, 1 always shows the tiles uncoloured and 2 always
         * inverts them; applyMapStyle handles 1 as a literal.
         */
        private const val STYLE_NORMAL = 0
        private const val STYLE_DARK = 2
    }

    private val mapView: MapView
    // The osmdroid view under the name that app.map's listener and animator read.
    @JvmField
    val map: MapView
    private val binding: ViewMapOsmBinding
    /**
     * Created on the first updateDriverLocation call and then only moved; centerOnDriver and
     * zoomToFitAll read the driver position from it.
     */
    private var driverMarker: Marker? = null
    /**
     * Created on the first updateClientMarker call; clearClientMarker removes it from the map and
     * sets this back to null so the next update creates a new one.
     */
    private var clientMarker: Marker? = null

    init {
        // создает View-класс по xml
        binding = ViewMapOsmBinding.inflate(LayoutInflater.from(context), this, true)

        mapView = binding.mapOsm
        map = mapView

        // osmdroid sends this value as the User-Agent of its tile downloads, so it is set before
        // the tile source below is chosen.
        Configuration.getInstance().userAgentValue = "ru.aldera.hivetaxidriverapp.beemsk"

        binding.cvMapOsmStyle.setOnClickListener(this)

        // Zoom is limited to 5..18, the same range the custom tile source declares below.
        mapView.minZoomLevel = 5.0

        mapView.maxZoomLevel = 18.0

        // Scales tiles by screen density so labels keep a readable size on high-density screens.
        mapView.setTilesScaledToDpi(true)

        // The built-in zoom buttons are hidden; zoom comes from pinch gestures (multi-touch is
        // enabled below) and the route and location buttons.
        mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)

        val copyrightOverlay = CopyrightOverlay(context)
        copyrightOverlay.setTextSize(15)
        mapView.overlays.add(copyrightOverlay)

        mapView.setMultiTouchControls(true)

        // The ready emitter is handed to a listener that osmdroid calls after the map's first
        // layout, when the view has its size.
        mapView.addOnFirstLayoutListener(OsmFirstLayoutListener(this, mapReadyEmitter))

        // With a tile URL in the config, tiles come from that server through a custom source of
        // 256-pixel PNG tiles at zoom 5..18; with no URL the stock Mapnik source is used.
        mapViewConfig.osmTileUrl?.let { url ->
            val tileSource = XYTileSource(
                "Hive",
                5,
                18,
                256,
                ".png",
                arrayOf(url),
                "© OpenStreetMap contributors",
                TileSourcePolicy(2, 15)
            )

            val tileProvider = MapTileProviderBasic(context, tileSource)
            // The new provider's completion handlers are replaced by the map view's own handler,
            // so each loaded tile makes this map redraw.
            tileProvider.tileRequestCompleteHandlers.clear()
            tileProvider.tileRequestCompleteHandlers.add(mapView.tileRequestCompleteHandler)
            mapView.tileProvider = tileProvider

        } ?: mapView.setTileSource(TileSourceFactory.MAPNIK)

        // Without a configured position the camera stays where osmdroid starts it; with one it is
        // centred there at zoom 15.
        val initialCameraPosition = mapViewConfig.cameraPosition
        if (initialCameraPosition != null) {
            mapView.controller.setZoom(15.0)
            mapView.controller.setCenter(
                GeoPoint(
                    initialCameraPosition.latitude,
                    initialCameraPosition.longitude
                )
            )
        }

        // Null and false both leave geocoding off. When it is on, the centre pin is shown and map
        // moves reach OsmMapListener through a DelayedMapListener, which passes an event only
        // after 500 ms with no newer scroll or zoom, so a drag yields one callback at its end.
        mapViewConfig.isGeoCodingEnabled?.let {
            if (it) {
                binding.ivMapPin.visibility = View.VISIBLE

                val listener = OsmMapListener(this)
                mapView.addMapListener(DelayedMapListener(listener, 500))
            }
        }

        mapViewConfig.isNavigationMode?.let {
            if (it) {
                val touchOverlay = mapView.mapOverlay

                // In navigation mode a touch on the map sets isAnimating (onMapTouched), which stops
                // the camera from following the driver in updateDriverLocation until the reset job.
                mapView.setOverlayManager(TouchOverlayManager(touchOverlay, CallbackDispatcher2(this@OsmMapView, 10)))
            }
        }

        // Each button is shown and sent to onClick only when its config flag is set.
        if (mapViewConfig.isEnabledLocateMeButton) {
            binding.cvMapOsmMyLocation.visibility = VISIBLE
            binding.cvMapOsmMyLocation.setOnClickListener(this)
        }

        if (mapViewConfig.isEnabledZoomToRouteButton) {
            binding.cvMapOsmRouteZoom.visibility = VISIBLE
            binding.cvMapOsmRouteZoom.setOnClickListener(this)
        }

        // The rotation gesture overlay is always added but reacts only when isRotateCamera is
        // true.
        val rotationOverlay = RotationGestureOverlay(mapView)
        rotationOverlay.isEnabled = mapViewConfig.isRotateCamera
        mapView.overlays.add(rotationOverlay)

        // Applies the current mapStyle once so the tiles and icon match it from the start.
        applyMapStyle()
    }

    /**
     * A null view is ignored; each button id maps to one action.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.cv_map_osm_my_location -> centerOnDriver() // наведение камеры на маркер водителя
                R.id.cv_map_osm_route_zoom -> zoomToFitAll()
                R.id.cv_map_osm_style -> {
                    // Advances the style 0 → 1 → 2 → 0: for example 2 becomes STYLE_NORMAL and 1
                    // becomes 2. The new value is stored, then applied, then announced in a toast,
                    // in that order.
                    val next = this.mapStyle.let { n ->
                        if (n == STYLE_DARK) STYLE_NORMAL else n + 1
                    }
                    setMapStyle(next)
                    applyMapStyle()
                    showMapStyleToast(next)
                }
            }
        }
    }

    /**
     * Cancelling here keeps a style toast from staying on screen after the map leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // сбрасываем Toast
        mapStyleToast?.cancel()
    }

    /**
     * Reads mapStyle on every call, so setMapStyle must come first. Style 1 clears the tile colour
     * filter and style 2 inverts colours. Any other value, including 0, inverts only when the app
     * theme is dark. Example: style 0 on a dark theme gives inverted tiles and a tinted icon.
     */
    fun applyMapStyle() {
        val mapStyle = this.mapStyle
        val isLightTheme = UiUtils.isLightTheme(context)
        when (mapStyle) {
            1 -> {
                mapView.overlayManager.tilesOverlay.setColorFilter(null)
            }
            STYLE_DARK -> {
                mapView.overlayManager.tilesOverlay.setColorFilter(
                    TilesOverlay.INVERT_COLORS
                )
            }
            else -> {
                mapView.overlayManager.tilesOverlay.setColorFilter(
                    if (!isLightTheme)
                        TilesOverlay.INVERT_COLORS
                    else
                        null
                )
            }
        }

        // На тёмной карте иконка стиля окрашивается светлым цветом
        val iconView = binding.ivMapStyle
        // This condition matches the cases above that invert the tiles for style 2 and style 0.
        if (mapStyle == STYLE_DARK || (mapStyle == STYLE_NORMAL && !isLightTheme)) {
            iconView.setColorFilter(ContextCompat.getColor(iconView.context, R.color.color_text_primary_dark_theme))
        } else {
            iconView.clearColorFilter()
        }

        // Redraws so the changed filter shows without waiting for the next map move.
        mapView.invalidate()
    }

    /**
     * Adds a dot marker for an order. The marker id is the order id as a string, which
     * removeOrderMarker matches on, and the info window's view carries the Long id as its tag. If
     * any step throws NullPointerException, the trace is printed and the marker is not added.
     */
    override fun addOrderMarker(
        latLng: LatLng, name: String?, id: Long,
    ) {
        try {
            val markerBitmap = createDotBitmap()

            val markerPoint = GeoPoint(latLng.latitude, latLng.longitude)
            val marker = Marker(mapView).apply {
                this.id = id.toString()
                position = markerPoint
                this.title = name
                // The centre-bottom anchor puts the bottom middle of the icon on the coordinate;
                // every marker in this view uses it.
                setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                icon = BitmapDrawable(resources, markerBitmap)
                this.infoWindow = MarkerInfoWindow(R.layout.view_osm_info_window, mapView).apply {
                    this.view.tag = id
                }
                // Touches on the info window are handled by a PanelTouchListener bound to this
                // view.
                infoWindow.view?.setOnTouchListener(PanelTouchListener(this@OsmMapView, 2))
                // Returning true consumes the click, so only the info window opens and osmdroid's
                // default marker-click handling does not run.
                setOnMarkerClickListener { clickedMarker, _ ->
                    clickedMarker.showInfoWindow()
                    true
                }
            }

            mapView.overlays.add(marker)
            mapView.invalidate()

        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun showStandMarkers(aMarkers: ArrayList<AddressMarkerModel>) {
        mapView.run {
            // The list is kept so that zoomToFitAll can frame the markers. The first marker is drawn
            // in the active colour and the rest in the normal colour, numbered from 1.
            this@OsmMapView.markers = aMarkers
            for (i in aMarkers.indices) {
                val data = aMarkers[i]

                val markerIcon = createLabelBitmap(
                    if (i == 0) ContextCompat.getColor(
                        context,
                        activeColorRes
                    ) else ContextCompat.getColor(context, goodColorRes),
                    (i + 1).toString()
                )

                val markerPoint = GeoPoint(data.latLng.latitude, data.latLng.longitude)
                // A NullPointerException skips only this marker; the loop goes on with the next
                // one, and earlier markers stay drawn.
                try {
                    val marker = Marker(this).apply {
                        position = markerPoint
                        setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                        this.title = data.addressName
                        icon = BitmapDrawable(resources, markerIcon)
                    }
                    overlays.add(marker)
                    invalidate()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The first call only creates the marker at the fix. Later calls animate it from its current
     * spot and, in navigation mode, move the camera. The bearing is kept in zoomLevel, and a null
     * or zero bearing keeps the previous value, so a fix without bearing keeps the last heading.
     */
    override fun updateDriverLocation(locationPoint: model.GeoPoint) {
        val coordinate = GeoPoint(locationPoint.latitude, locationPoint.longitude)
        val bearing = locationPoint.bearing

        if (bearing != null && bearing.toFloat() != 0f) {
            zoomLevel = bearing.toFloat()
        }

        if (driverMarker == null) {
            try {
                driverMarker = Marker(mapView).apply {
                    id = "driver_marker"
                    this.position = coordinate
                    infoWindow = null
                    icon = AppCompatResources.getDrawable(context, navigationIconRes)
                    isFlat = true
                    setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                }
                // lastIndex + 1 equals the list size (0 for an empty list), so the marker is
                // appended and drawn above every overlay present now.
                mapView.overlays.add((mapView.overlays?.lastIndex ?: -1) + 1, driverMarker)
                mapView.invalidate()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        } else {
            val speed = locationPoint.speed ?: 0f
            val currentMarker = driverMarker!!

            // The rotation is 360 minus the bearing, brought into 0..360. Examples: bearing 90
            // gives 270; bearing 400 gives -40, then 320; bearing -30 gives 390, then 30.
            var driverMarkerRotation = 360 - zoomLevel
            if (driverMarkerRotation < 0) {
                driverMarkerRotation += 360f
            }
            if (driverMarkerRotation > 360) {
                driverMarkerRotation -= 360f
            }

            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one, in practice the main thread that owns the view.
            val handler = Handler()
            val start = SystemClock.uptimeMillis()
            val proj = mapView.projection
            // The start point is taken through the current projection to pixels and back, so the
            // animation begins where the marker sits under the present projection.
            val startPoint = proj.toPixels(currentMarker.position, null)
            val startLatLng = proj.fromPixels(startPoint.x, startPoint.y)
            val interpolator = LinearInterpolator()

            // The animator gets the start time, the interpolator, the target and start points, the
            // marker, the rotation and the handler; it runs on the handler, not inline here.
            handler.post(
                OsmMarkerAnimator(
                    start,
                    interpolator,
                    coordinate,
                    startLatLng,
                    currentMarker,
                    driverMarkerRotation,
                    handler,
                    this
                )
            )

            // The camera follows the driver only in navigation mode and only while isAnimating is
            // false. The touch overlay manager and centerOnDriver set that flag to false.
            if (mapConfig?.isNavigationMode == true && !isAnimating) {
                // Zoom falls as speed rises: 45 gives 13.2, 75 gives 10.2, 120 gives about 7.2,
                // and a missing speed (read as 0) gives 16.2.
                val newZoom: Double = if (speed > 30 && speed < 60) {
                    13.2
                } else if (speed > 60 && speed < 90) {
                    10.2
                } else if (speed > 90) {
                    7.199999999999999
                } else {
                    16.2
                }
                mapView.controller.setZoom(newZoom)
                // Moves the camera to the fix at that zoom and turns the map to
                // driverMarkerRotation, with osmdroid's default animation speed.
                mapView.controller.animateTo(coordinate, newZoom, null, driverMarkerRotation)
            }

        }
    }

    /**
     * On the first call the marker is appended. Then the whole overlay list is copied, sorted with
     * SortComparator(1) when it holds at least two overlays, and written back, so the marker takes
     * the place that comparator gives it. Later calls only move the existing marker.
     */
    override fun updateClientMarker(point: LatLng) {
        val coordinate = GeoPoint(point.latitude, point.longitude)

        if (clientMarker == null) {
            try {
                clientMarker = Marker(mapView).apply {
                    id = "client_marker"
                    position = coordinate
                    infoWindow = null
                    icon = ContextCompat.getDrawable(context, clientPositionIconRes)
                    setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                }
                mapView.overlays.add((mapView.overlays?.lastIndex ?: -1) + 1, clientMarker)
                val overlays = ArrayList(mapView.overlays)
                if (overlays.size > 1) {
                    Collections.sort(overlays, SortComparator(1))
                }
                mapView.overlays.clear()
                mapView.overlays.addAll(overlays)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

        } else {
            clientMarker!!.position = coordinate
        }
        mapView.invalidate()
    }

    override fun removeOrderMarker(id: Long) {
        // Markers are matched by their string id, which addOrderMarker sets from the Long id.
        mapView.overlays.find { it is Marker && it.id == id.toString() }?.let { overlay ->
            (overlay as Marker).closeInfoWindow()

            // Closing the info window first keeps it from staying open after its marker is
            // removed; when no marker has the id, nothing is removed or redrawn.
            mapView.overlays.remove(overlay)
            mapView.invalidate()
        }
    }

    /**
     * Finds the marker by its fixed id rather than through the field, then nulls the field even
     * when no such marker was on the map, so the next updateClientMarker always creates a fresh
     * one.
     */
    override fun clearClientMarker() {
        val overlay = mapView.overlays.find { it is Marker && it.id == "client_marker" }
        overlay?.let {
            (it as Marker).closeInfoWindow()
            mapView.overlays.remove(it)
            mapView.invalidate()
        }
        clientMarker = null
    }

    override fun centerOnDriver() {
        // In navigation mode only the animation flag is reset.
        if (mapConfig?.isNavigationMode == true) {
            isAnimating = false
            return
        }

        // Before the first updateDriverLocation there is no driver marker and the call does
        // nothing.
        val driverPosition =
            driverMarker?.position ?: return

        val controller = mapView.controller
        // The zoom is set to 15 first, and the animation only pans to the driver.
        controller.setZoom(15.0)
        controller.animateTo(driverPosition)
    }

    override fun setRoute(route: RouteModel) {
        // The route is stored so that zoomToFitAll can include its points in the bounds.
        mapListener = route

        val points = mutableListOf<GeoPoint>()
        for (position in route.points) {
            points.add(GeoPoint(position.latitude, position.longitude))
        }

        // The white line is wider (largeDotSize) and added first, so the narrower coloured line
        // (smallDotSize) lies on top and the route shows a white border. Both are styled through
        // outlinePaint, the paint an osmdroid Polyline strokes with.
        val outlinePolyline = Polyline().apply {
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            outlinePaint.color = Color.WHITE
            outlinePaint.strokeWidth = resources.getDimension(largeDotSize)
            setPoints(points)
        }

        val roadPolyline = Polyline().apply {
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            outlinePaint.color = ContextCompat.getColor(context, route.lineColor)
            outlinePaint.strokeWidth = resources.getDimension(smallDotSize)
            setPoints(points)
        }

        mapView.overlays.add(outlinePolyline)
        mapView.overlays.add(roadPolyline)

        // The overlay list is re-sorted with SortComparator(2), which decides where the new lines
        // sit relative to the other overlays.
        val overlays = ArrayList(mapView.overlays)
        if (overlays.size > 1) {
            Collections.sort(overlays, SortComparator(2))
        }
        mapView.overlays.clear()
        mapView.overlays.addAll(overlays)
        mapView.invalidate()
    }

    override fun moveCameraTo(point: LatLng) {
        val mapPoint = GeoPoint(point.latitude, point.longitude)
        val controller = mapView.controller
        controller.animateTo(mapPoint)
        controller.setZoom(15.0)
    }

    override fun addZonePolygon(
        coordinates: List<Any?>,
        isPrivate: Boolean,
        standName: String?,
        standQueue: String,
    ) {
        // Only coordinates[0] is read: a list of number pairs with longitude at index 0 and
        // latitude at index 1, the order GeoJSON uses.
        val coordsArr = coordinates[0] as List<List<Number>>

        val latLngs = mutableListOf<GeoPoint>()
        // avgX sums latitudes and avgY longitudes; their means become the label position. Example:
        // vertices (37,55), (38,55), (38,56), (37,56) give latitude 55.5 and longitude 37.5.
        var avgX = 0.0
        var avgY = 0.0
        for (latLng in coordsArr) {
            // начало расчета центра зоны
            avgX += latLng[1].toDouble()
            avgY += latLng[0].toDouble()
            // конец расчета
            latLngs.add(GeoPoint(latLng[1].toDouble(), latLng[0].toDouble()))
        }

        val polygonFillColorRes = if (isPrivate) {
            R.color.fill_color_private
        } else {
            R.color.fill_color_def
        }

        val polygonStrokeColorRes = if (isPrivate) {
            R.color.stroke_color_private
        } else {
            R.color.stroke_color_def
        }

        try {
            val polygon = Polygon(mapView).apply {
                fillPaint.color = ContextCompat.getColor(context, polygonFillColorRes)
                outlinePaint.color = ContextCompat.getColor(context, polygonStrokeColorRes)
                outlinePaint.strokeWidth =
                    resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp).toFloat()
                setPoints(latLngs)
                // A null info window keeps taps on the zone from opening one.
                infoWindow = null
            }

            var i = mapView.overlays.size - 1
            while (i >= 0) {
                val overlay = mapView.overlays[i]
                if (overlay !is Marker) {
                    mapView.overlays.add(i, polygon)
                    break
                }
                i--
            }

        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        val center = LatLng(
            avgX / coordsArr.size.toDouble(),
            avgY / coordsArr.size.toDouble()
        )

        // создание маркера центра зоны
        val markerIcon = createCountBitmap(standQueue, isPrivate)

        val centroidPoint = GeoPoint(center.latitude, center.longitude)
        try {
            val centroidMarker = Marker(mapView).apply {
                position = centroidPoint
                setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                this.title = standName
                icon = BitmapDrawable(resources, markerIcon)
            }

            var i = mapView.overlays.size - 1
            while (i >= 0) {
                val overlay = mapView.overlays[i]
                if (overlay !is Marker) {
                    mapView.overlays.add(i, centroidMarker)
                    break
                }
                i--
            }
            mapView.invalidate()

        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * With no stand markers it falls back to centerOnDriver. Otherwise it frames the driver, every
     * point of the stored route and every stand marker: it takes the min and max latitude and
     * longitude, zooms to that span and pans to its middle. Example: latitudes 55.70 and 55.80
     * with longitudes 37.50 and 37.70 give a span of 0.10 by 0.20 and a centre of (55.75, 37.60).
     */
    override fun zoomToFitAll() {
        if (markers == null || markers!!.isEmpty()) {
            return centerOnDriver()
        }
        if (markers!!.size == 1) {
            mapView.controller.run {
                animateTo(GeoPoint(markers!![0]!!.latLng.latitude, markers!![0]!!.latLng.longitude))
                setZoom(15.0)
            }
        }

        val boundPoints = mutableListOf<GeoPoint>()
        driverMarker?.position?.let { boundPoints.add(it) }
        mapListener?.points?.forEach { boundPoints.add(GeoPoint(it.latitude, it.longitude)) }
        markers?.forEach { boundPoints.add(GeoPoint(it.latLng.latitude, it.latLng.longitude)) }

        // These start values let the first point set all four bounds.
        var maxLatitude = -Double.MAX_VALUE
        var minLatitude = Double.MAX_VALUE
        var maxLongitude = -Double.MAX_VALUE
        var minLongitude = Double.MAX_VALUE

        val iterator = boundPoints.iterator()
        while (iterator.hasNext()) {
            val geoPoint = iterator.next()
            val lat = geoPoint.latitude
            val lon = geoPoint.longitude
            maxLatitude = max(lat, maxLatitude)
            minLatitude = min(lat, minLatitude)
            maxLongitude = max(lon, maxLongitude)
            minLongitude = min(lon, minLongitude)
        }

        // zoomToSpan picks the zoom that fits the span; animateTo then pans to its centre.
        mapView.controller.run {
            zoomToSpan(
                abs(maxLatitude - minLatitude) * 1F,
                abs(maxLongitude - minLongitude) * 1F
            )
            animateTo(GeoPoint((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2))
        }
    }
}
