/*
 * Embeds a Google Maps MapView in a custom view and draws the driver app's map layers on it:
 * driver and client markers, numbered stand markers, zone polygons with queue counts, order
 * markers and a two-layer route line. The constructor inflates the layout, builds the binding from
 * looked-up children and requests the map asynchronously. Until onMapReady stores the map, most
 * drawing and camera methods do nothing. The MapView's lifecycle is driven from window attach and
 * detach rather than from an activity. A style button cycles the map through three styles and
 * tints the centre pin to match.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.collection.LongSparseArray
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.map.CameraIdleListener
import databinding.ViewMapGoogleBinding
import app.map.GoogleMarkerAnimator
import app.map.MapMarkerListener
import app.map.MapReadyListener
import app.map.MapViewConfig
import app.map.MarkerTag
import app.model4.GeoPoint2
import app.ui.util.UiUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import map.model.AddressMarkerModel
import map.model.RouteModel
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressView
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView

@SuppressLint("ViewConstructor")
class GoogleMapView(
  context: Context,
  mapConfig: MapViewConfig?,
  mapReadyListener: MapReadyListener?,
  chooseAddressView: ChooseAddressView?,
  ordersView: OrdersView?
) : CommonMapView(context, mapConfig, mapReadyListener, chooseAddressView, ordersView), OnMapReadyCallback, View.OnClickListener {
  private val binding: ViewMapGoogleBinding

  /**
   * Order markers keyed by order ID, filled by addOrderMarker and looked up by removeOrderMarker.
   */
  val orderMarkers: LongSparseArray<Marker> = LongSparseArray()
  /**
   * Null until onMapReady runs; every method that draws or moves the camera checks it first.
   */
  private var map: GoogleMap? = null
  /**
   * Created on the first location update after the map is ready, then only moved.
   */
  private var driverMarker: Marker? = null
  private var clientMarker: Marker? = null
  var markerTag: MarkerTag? = null
  /**
   * Set once the MapView's create, start and resume calls succeed, so that later attaches do not
   * repeat them.
   */
  private var mapCreated = false

  init {
    // The layout is inflated with attachToRoot false and then added by hand, so root is the
    // layout's own top view, which the binding below needs as a FrameLayout.
    val root = LayoutInflater.from(context).inflate(R.layout.view_map_google, this, false)
    addView(root)

    // Same failure as a generated view binding when the layout lacks a required view
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    // Each required child is looked up by ID. A missing one throws at construction, naming the
    // resource, instead of failing later on a null view.
    val myLocationCard = ViewBindings.findChildViewById<CardView>(root, R.id.cv_map_google_my_location)
      ?: throw missingView(R.id.cv_map_google_my_location)
    val routeZoomCard = ViewBindings.findChildViewById<CardView>(root, R.id.cv_map_google_route_zoom)
      ?: throw missingView(R.id.cv_map_google_route_zoom)
    val styleCard = ViewBindings.findChildViewById<CardView>(root, R.id.cv_map_google_style)
      ?: throw missingView(R.id.cv_map_google_style)
    val pin = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_map_pin)
      ?: throw missingView(R.id.iv_map_pin)
    val googleMapView = ViewBindings.findChildViewById<MapView>(root, R.id.map_google)
      ?: throw missingView(R.id.map_google)

    this.binding = ViewMapGoogleBinding(root as FrameLayout, myLocationCard, routeZoomCard, styleCard, pin, googleMapView)
    styleCard.setOnClickListener(this)
    // The map arrives later through onMapReady; until then map stays null.
    googleMapView.getMapAsync(this)
  }

  /**
   * Zoom is clamped to the range 5 to 18. Separate MapMarkerListener instances handle map clicks
   * and marker clicks.
   */
  override fun onMapReady(googleMap: GoogleMap) {
    googleMap.uiSettings.setCompassEnabled(false)
    googleMap.setMinZoomPreference(5f)
    googleMap.setMaxZoomPreference(18f)
    googleMap.setOnMapClickListener(MapMarkerListener(this))
    googleMap.setOnMarkerClickListener(MapMarkerListener(this))

    val config = mapConfig
    if (config != null) {
      // Geocoding mode shows the fixed centre pin and reacts each time the camera comes to rest.
      if (config.isGeoCodingEnabled == true) {
        (binding.ivMapPin as ImageView).visibility = VISIBLE
        googleMap.setOnCameraIdleListener(CameraIdleListener(this, googleMap))
      }
      if (config.isNavigationMode == true) {
        googleMap.uiSettings.setZoomControlsEnabled(false)
        googleMap.uiSettings.setMyLocationButtonEnabled(true)
        googleMap.uiSettings.setRotateGesturesEnabled(true)
        googleMap.uiSettings.setMapToolbarEnabled(false)
        googleMap.uiSettings.setZoomGesturesEnabled(true)
        googleMap.setBuildingsEnabled(true)
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        googleMap.setOnCameraMoveStartedListener(MapMarkerListener(this))
      }
      // The locate-me and route-zoom buttons stay hidden unless the config enables them; their
      // clicks arrive in onClick.
      if (config.isEnabledLocateMeButton) {
        binding.cvMapGoogleMyLocation.visibility = VISIBLE
        binding.cvMapGoogleMyLocation.setOnClickListener(this)
      }
      if (config.isEnabledZoomToRouteButton) {
        binding.cvMapGoogleRouteZoom.visibility = VISIBLE
        binding.cvMapGoogleRouteZoom.setOnClickListener(this)
      }
      // This is set after the navigation-mode block, so isRotateCamera decides rotation even when
      // navigation mode has turned it on.
      googleMap.uiSettings.setRotateGesturesEnabled(config.isRotateCamera)

      // Start at the configured position, if any
      val pos = config.cameraPosition
      if (pos != null) {
        val cu = CameraUpdateFactory.newLatLngZoom(
          LatLng(pos.latitude, pos.longitude),
          15f
        )
        googleMap.moveCamera(cu)
      }
    }

    // The style is applied before the map is published, so the first frame already has the chosen
    // style.
    applyMapStyle(googleMap)

    // The map is stored only after it is configured, and the component is told afterwards, so its
    // callbacks find map set.
    this.map = googleMap
    val ready = component
    ready?.onMapReady()
  }

  /**
   * The first call creates the marker and later calls only move it. If the map is not ready yet,
   * clientMarker stays null and the next call tries again. Its z-index of 1007 puts it above both
   * route lines (1005, 1006) and below the driver (1008).
   */
  override fun updateClientMarker(clientLocation: LatLng) {
    if (clientMarker == null) {
      var marker: Marker? = null
      try {
        val options = MarkerOptions()
          .position(clientLocation)
          .anchor(0.5f, 0.5f)
          .zIndex(1007f)
          .icon(vectorToBitmapDescriptor(clientPositionIconRes))

        val googleMap = map
        if (googleMap != null) marker = googleMap.addMarker(options)
      } catch (ex: NullPointerException) {
        ex.printStackTrace()
      }
      clientMarker = marker
    } else
      clientMarker!!.position = clientLocation
  }

  /**
   * Does nothing before the map is ready. The first fix adds a flat driver marker; every later fix
   * animates the existing marker and, in navigation mode, may move the camera.
   */
  override fun updateDriverLocation(location: model.GeoPoint) {
    val googleMap = map
    if (googleMap != null) {
      val newLatLng = LatLng(location.latitude, location.longitude)
      val bearing = location.bearing
      // zoomLevel takes the location's bearing and is used below as the camera bearing. A null or
      // zero bearing keeps the previous value.
      if (bearing != null && bearing.toFloat() != 0f) zoomLevel = bearing.toFloat()
      if (driverMarker == null) {
        driverMarker = null
        try {
          val options = MarkerOptions().icon(vectorToBitmapDescriptor(navigationIconRes))
            .anchor(0.5f, 0.5f)
            .zIndex(1008f)
            .position(newLatLng)
            .flat(true)
          driverMarker = googleMap.addMarker(options)
        } catch (ex: NullPointerException) {
          ex.printStackTrace()
        }
      } else {
        val speed = location.speed ?: 0f
        val marker = driverMarker!!
        try {
          // GoogleMarkerAnimator is posted to the main looper with the start time, both positions,
          // the marker, zoomLevel and the handler. The start position is the marker's position
          // converted to a screen point and back through the current projection.
          val handler = Handler(Looper.getMainLooper())
          val start = SystemClock.uptimeMillis()
          val proj = googleMap.projection
          val startPoint = proj.toScreenLocation(marker.position)
          val startLatLng = proj.fromScreenLocation(startPoint)
          val interpolator = LinearInterpolator()
          handler.post(GoogleMarkerAnimator(start, interpolator, newLatLng, startLatLng, marker, zoomLevel, handler))
          // The camera follows only in navigation mode and while isAnimating is false;
          // centerOnDriver clears that flag.
          if (mapConfig != null && mapConfig!!.isNavigationMode == true && !isAnimating) {
            // Faster driving zooms out: above 90 gives 9.2, 60 to 90 gives 12.2, 30 to 60 gives
            // 15.2, and otherwise 18.2. The exact values 30, 60 and 90 fall into the 18.2 branch.
            val zoom = when {
              speed > 30 && speed < 60 -> 15.200001f
              speed > 60 && speed < 90 -> 12.200001f
              speed > 90 -> 9.200001f
              else -> 18.2f
            }
            val cBuilder =
              CameraPosition.Builder().target(marker.position).zoom(zoom).bearing(zoomLevel)
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cBuilder.build()))
          }
        } catch (ex: Exception) {
          ex.printStackTrace()
        }
      }
    }
  }

  /**
   * The list is stored even when the map is not ready, so zoomToFitAll can still frame it.
   */
  override fun showStandMarkers(markers: ArrayList<AddressMarkerModel>) {
    this.markers = markers
    // Markers go only to a ready map (their icons need the Maps SDK that the ready map initialised).
    map ?: return
    // Each stand gets a label with its 1-based index. The first uses activeColorRes and the rest
    // goodColorRes, so three stands show "1" in the active colour, then "2" and "3".
    for ((index, element) in markers.withIndex()) {
      val color =
        if (index == 0) ContextCompat.getColor(context, activeColorRes) else ContextCompat.getColor(context, goodColorRes)
      val bitmap = createLabelBitmap(color, (index + 1).toString())
      val options = MarkerOptions()
        .position(element.latLng)
        .title(element.addressName)
        .anchor(0.5f, 0.5f)
        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
      val googleMap = map
      googleMap?.addMarker(options)
    }
  }

  override fun centerOnDriver() {
    val googleMap = map
    if (googleMap != null) {
      val navigationMode = mapConfig != null && mapConfig!!.isNavigationMode == true
      if (navigationMode) {
        isAnimating = false
        return
      }
      if (driverMarker != null) {
        val driverPosition = driverMarker!!.position
        if (driverPosition != null) {
          val update = CameraUpdateFactory.newCameraPosition(
            CameraPosition.fromLatLngZoom(driverPosition, 15f)
          )
          googleMap.animateCamera(update)
        }
      }
    }
  }

  /**
   * Only coordinates[0], the first ring, is read. Each point is [longitude, latitude], so index 1
   * becomes the latitude.
   */
  override fun addZonePolygon(coordinates: List<Any?>, isPrivate: Boolean, addressName: String?, countInQueue: String) {
    @Suppress("UNCHECKED_CAST")
    val points = coordinates[0] as List<List<Number>>
    val polygonPoints = ArrayList<LatLng>()

    var latSum = 0.0
    var lngSum = 0.0

    for (point in points) {
      latSum += point[1].toDouble()
      lngSum += point[0].toDouble()
      polygonPoints.add(LatLng(point[1].toDouble(), point[0].toDouble()))
    }

    // 🔹 вычисляем центр полигона
    val center = LatLng(
      latSum / points.size,
      lngSum / points.size
    )

    // The queue count is drawn as a bitmap label at the centre. Its z-index of 5 keeps it below
    // the route and driver layers.
    val bitmapCount = createCountBitmap(countInQueue, isPrivate)
    val markerOptions = MarkerOptions()
      .position(center)
      .title(addressName)
      .zIndex(5f)
      .anchor(0.5f, 0.5f)
      .icon(BitmapDescriptorFactory.fromBitmap(bitmapCount))

    val googleMap = map
    googleMap?.addMarker(markerOptions)

    val fillColorRes = if (isPrivate) R.color.fill_color_private else R.color.fill_color_def
    val strokeColorRes = if (isPrivate) R.color.stroke_color_private else R.color.stroke_color_def

    val polygonOptions = PolygonOptions()
      .fillColor(ContextCompat.getColor(context, fillColorRes))
      .strokeColor(ContextCompat.getColor(context, strokeColorRes))
      .strokeWidth(resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp).toFloat())
      .addAll(polygonPoints)

    val stand = map
    stand?.addPolygon(polygonOptions)
  }

  /**
   * Animates rather than jumps, always to zoom 15.
   */
  override fun moveCameraTo(location: LatLng) {
    val googleMap = map
    if (googleMap != null) {
      val cu = CameraUpdateFactory.newCameraPosition(
        CameraPosition.Builder()
          .target(location)
          .zoom(15f)
          .build()
      )
      googleMap.animateCamera(cu)
    }
  }

  /**
   * A MapView hosted this way needs its lifecycle calls forwarded by hand. onCreate gets no saved
   * state.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (!mapCreated) {
      try {
        binding.mapGoogle.onCreate(null)
        binding.mapGoogle.onStart()
        binding.mapGoogle.onResume()
        mapCreated = true
      } catch (ex: NullPointerException) {
        ex.printStackTrace()
      }
    }
  }

  /**
   * The lifecycle is ended in reverse order: pause, stop, destroy. Any style toast still showing
   * is cancelled with the view.
   */
  override fun onDetachedFromWindow() {
    try {
      binding.mapGoogle.onPause()
      binding.mapGoogle.onStop()
      binding.mapGoogle.onDestroy()
    } catch (ex: NullPointerException) {
      ex.printStackTrace()
    }
    super.onDetachedFromWindow()
    mapStyleToast?.cancel()
  }

  /**
   * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, because a marker icon must
   * be a bitmap. Returns null when the resource cannot be loaded.
   */
  fun vectorToBitmapDescriptor(@DrawableRes resId: Int): BitmapDescriptor? {
    val vectorDrawable = AppCompatResources.getDrawable(context, resId)
    if (vectorDrawable != null) {
      vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
      val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bitmap)
      vectorDrawable.draw(canvas)
      return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
    return null
  }

  /**
   * With no stand markers this falls back to centring on the driver. Otherwise the bounds include
   * the driver, the route points and every stand.
   */
  override fun zoomToFitAll() {
    if (markers.isNullOrEmpty()) {
      centerOnDriver()
      return
    }

    val boundsBuilder = LatLngBounds.builder()

    // Позиция водителя
    val driverPosition = driverMarker?.position
    if (driverPosition != null) {
      boundsBuilder.include(driverPosition)
    }

    // Позиции маршрута (включаем в bounds)
    mapListener?.points?.forEach { point ->
      boundsBuilder.include(point)
    }

    // Позиции стендов (включаем в bounds)
    markers?.forEach {
      boundsBuilder.include(it.latLng)
    }

    val googleMap = map
    if (googleMap != null) {
      // Получаем актуальный размер View
      val width = if (getWidth() > 0) getWidth() else resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._150sdp)
      val height = if (getHeight() > 0) getHeight() else resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._150sdp)

      // The camera update is built inside the try, so an exception from it is caught and logged
      // like one from animateCamera.
      try {
        val padding = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._21sdp)

        val cu = CameraUpdateFactory.newLatLngBounds(
          boundsBuilder.build(),
          width,
          height,
          padding
        )

        googleMap.animateCamera(cu)
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
    }
  }

  /**
   * The route is kept in mapListener even before the map is ready, so zoomToFitAll can use its
   * points.
   */
  override fun setRoute(routeModel: RouteModel) {
    mapListener = routeModel

    val l = resources.getDimensionPixelSize(largeDotSize)
    // Padding of largeDotSize pixels on every side keeps map controls and camera fits away from
    // the edges.
    map?.setPadding(l, l, l, l) // add padding

    // One options object draws the route twice. First a wide white line at z 1005, then the same
    // points narrower in the route colour at z 1006, which leaves a white outline around the
    // coloured line.
    val polyOptions = PolylineOptions()
    polyOptions.addAll(routeModel.points)

    var width = resources.getDimension(largeDotSize)

    polyOptions.width(width).color(Color.WHITE)
    polyOptions.zIndex(1005f)
    map?.addPolyline(polyOptions)

    width = resources.getDimension(smallDotSize)

    polyOptions.width(width).color(ContextCompat.getColor(context, routeModel.lineColor))
    polyOptions.zIndex(1006f)
    map?.addPolyline(polyOptions)
  }

  /**
   * Needs a ready map. The marker's tag carries the order ID, and the marker is also stored in
   * orderMarkers under that ID.
   */
  override fun addOrderMarker(latLng: LatLng, title: String?, orderID: Long) {
    // A marker goes only to a ready map (its icon needs the Maps SDK that the ready map initialised).
    map ?: return
    try {
      val bitmap = createDotBitmap()
      val markerOptions = MarkerOptions()
        .position(latLng)
        .title(title)
        .anchor(0.5f, 0.5f)
        .zIndex(1006f)
        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))

      val googleMap = map
      if (googleMap != null) {
        val m = googleMap.addMarker(markerOptions)

        if (m != null) {
          // The info window's click listener finds the order through the marker's tag.
          m.tag = MarkerTag(orderID)
          orderMarkers.append(orderID, m)
          // The info-window listener is set again on each add. It is a map-wide setting, so the
          // last instance set handles every marker.
          googleMap.setOnInfoWindowClickListener(MapMarkerListener(this))
        }
      }
    } catch (ex: NullPointerException) {
      ex.printStackTrace()
    }
  }

  /**
   * An ID with no stored marker does nothing.
   */
  override fun removeOrderMarker(orderID: Long) {
    val orderMarker: Marker? = orderMarkers.get(orderID)
    if (orderMarker != null) {
      orderMarker.hideInfoWindow()
      orderMarker.remove()
    }
  }

  override fun clearClientMarker() {
    if (clientMarker != null) {
      clientMarker!!.hideInfoWindow()
      clientMarker!!.remove()
    }
    // Reset to null so the next updateClientMarker creates a new marker.
    clientMarker = null
  }

  /**
   * The style button does nothing until the map is ready; the other two buttons call methods that
   * check the map themselves.
   */
  override fun onClick(view: View?) {
    if (view != null) {
      val googleMap = map

      when (view.id) {
        R.id.cv_map_google_my_location -> centerOnDriver()
        R.id.cv_map_google_route_zoom -> zoomToFitAll()

        R.id.cv_map_google_style -> {
          if (googleMap != null) {
            val current = this.mapStyle
            // Styles cycle 0 → 1 → 2 → 0. The new value is saved, applied and announced in a
            // toast.
            val next = if (current == 2) 0 else current + 1

            setMapStyle(next)
            applyMapStyle(googleMap)
            showMapStyleToast(next)
          }
        }
      }
    }
  }

  /**
   * Style 1 is the default map and style 2 is always the night style. Any other value follows the
   * app theme: the default map in light theme, the night style in dark theme.
   */
  fun applyMapStyle(googleMap: GoogleMap) {
    val style = this.mapStyle
    val isLightTheme = UiUtils.isLightTheme(context)

    when (style) {
      1 ->
        googleMap.setMapStyle(null)
      2 -> {
        val styleNightResId = MapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle_night)
        googleMap.setMapStyle(styleNightResId)
      }
      else -> {
        val styleResId = MapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle_night)
        googleMap.setMapStyle(if (isLightTheme) null else styleResId)
      }
    }

    val pin = binding.ivMapPin as ImageView

    // The pin is tinted with the dark-theme text colour whenever the map shows the night style,
    // and left untinted otherwise.
    when {
      style == 2 || (style == 0 && !isLightTheme) ->
        pin.setColorFilter(ContextCompat.getColor(pin.context, R.color.color_text_primary_dark_theme))

      else -> pin.clearColorFilter()
    }
  }
}
