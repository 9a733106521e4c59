/*
 * Abstract map view that holds map state for its subclasses: markers, zoom, and the touch and
 * animation flags. It also keeps the map style in "prefs_maps" and draws marker bitmaps.
 * Subclasses supply the map-specific abstract operations, and the alias methods route other names
 * onto them. A touch sets isAnimating and restarts mapJob, which runs CameraMoveResetTask on the
 * main dispatcher after cancelling any earlier run. At construction the stored style is clamped to
 * 0 when above 2, and the style from the old preferences file is copied over once.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import model.GeoPoint
import map.model.AddressMarkerModel
import app.map.CameraMoveResetTask
import app.map.MapReadyListener
import app.map.MapViewConfig
import map.model.RouteModel
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressView
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

abstract class CommonMapView(
    context: Context,
    val mapConfig: MapViewConfig?,
    val component: MapReadyListener?,
    @JvmField
    val chooseAddressView: ChooseAddressView?,
    val ordersView: OrdersView?) : FrameLayout(context, null, 0) {

    val navigationIconRes: Int = R.drawable.ic_navigation
    val clientPositionIconRes: Int = R.drawable.ic_client_position

    val activeColorRes: Int = R.color.bg_blue
    val goodColorRes: Int = R.color.bg_good
    /**
     * These hold dimen resource ids, not pixel sizes; resolve them through resources, for example
     * getDimensionPixelSize, before drawing.
     */
    val largeDotSize: Int = com.intuit.sdp.R.dimen._7sdp
    val smallDotSize: Int = com.intuit.sdp.R.dimen._3sdp

    var mapListener: RouteModel? = null
    var markers: ArrayList<AddressMarkerModel>? = null
    var zoomLevel: Float = 0f
    var isAnimating: Boolean = false
    var touched: Boolean = false

    /**
     * A user touch on the map (CallbackDispatcher2 kind 10): the camera stops following the driver
     * until restartMapJob's reset clears isAnimating again.
     */
    fun onMapTouched() {
        isAnimating = true
        restartMapJob()
    }

    /**
     * Read from preferences on every access, with 0 as the default. showMapStyleToast treats 1 as
     * day, 2 as night and anything else as auto.
     */
    val mapStyle: Int
        get() =  context.getSharedPreferences("prefs_maps", Context.MODE_PRIVATE).getInt("key_map_style", 0)

    var mapStyleToast: Toast? = null
    var mapJob: Job? = null

    /**
     * The clamp runs before the migration. The migration then copies whatever int the old
     * "StyleMapsGoogle" key holds, or 0 when it is missing.
     */
    init {
        if (mapStyle > 2) {
            setMapStyle(0)
        }

        // Runs only once per install: once "isMigrated" is true, later views skip this block.
        // apply() updates the in-memory preferences at once and writes to disk later.
        if (!context.getSharedPreferences("prefs_maps", Context.MODE_PRIVATE).getBoolean("isMigrated", false)) {
            val oldPrefs = context.getSharedPreferences("com.aldera.hive.taxi.android.driver.mobile", Context.MODE_PRIVATE)
            val style = oldPrefs.getInt("StyleMapsGoogle", 0)

            context.getSharedPreferences("prefs_maps",Context.MODE_PRIVATE).edit().putInt("key_map_style", style).apply()
            context.getSharedPreferences("prefs_maps",Context.MODE_PRIVATE).edit().putBoolean("isMigrated", true).apply()
        }
    }

    abstract fun addOrderMarker(latLng: LatLng, title: String?, orderID: Long)
    abstract fun zoomToFitAll()
    abstract fun clearClientMarker()
    abstract fun moveCameraTo(location: LatLng)
    abstract fun removeOrderMarker(orderID: Long)
    abstract fun updateClientMarker(clientLocation: LatLng)
    abstract fun updateDriverLocation(location: GeoPoint)
    abstract fun setRoute(routeModel: RouteModel)
    abstract fun showStandMarkers(markers: ArrayList<AddressMarkerModel>)
    abstract fun addZonePolygon(coordinates: List<Any?>, isPrivate: Boolean, addressName: String?, countInQueue: String)
    abstract fun centerOnDriver()

    // The same calls under the names the order and taximeter screens use: a route line is added
    // to those drawn, the address markers are numbered like the stand markers.
    fun addRoute(route: RouteModel) = setRoute(route)
    fun setAddressMarkers(markers: ArrayList<AddressMarkerModel>) = showStandMarkers(markers)
    @JvmName("showMarkers")
    fun setMarkers(markers: ArrayList<AddressMarkerModel>) = showStandMarkers(markers)
    fun setCenter(location: android.location.Location) = moveCameraTo(LatLng(location.latitude, location.longitude))
    fun setMyLocation(location: GeoPoint) = updateDriverLocation(location)
    fun moveToMyLocation() = centerOnDriver()
    fun zoomToRoute() = zoomToFitAll()

    //region DRAW BITMAPS
    // Draw dot
    fun createDotBitmap(): Bitmap {
        val width = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._24sdp)
        val height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._24sdp)
        val cx = width / 2f
        val cy = height / 2f

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()

        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(context, R.color.bg_white50)
        canvas.drawCircle(cy, cx, cx, paint)

        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(context, R.color.button_primary)
        canvas.drawCircle(cy, cx, width / 3f, paint)

        return bitmap
    }

    // Draw dot with centered text
    fun createLabelBitmap(color: Int, text: String): Bitmap {
        val width = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._24sdp)
        val height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._24sdp)
        val cx = width / 2f
        val cy = height / 2f

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()

        paint.isAntiAlias = true
        paint.color = Color.WHITE
        canvas.drawCircle(cy, cx, cx, paint)

        paint.isAntiAlias = true
        paint.color = color
        canvas.drawCircle(cy, cx, width / 3f, paint)

        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL

        val textSize = cx * 1f
        paint.textSize = textSize
        paint.isFakeBoldText = true

        paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)

        // calc the center of the View
        val x = cx - (paint.measureText(text) / 2.0f)
        val y = cy + (bounds.height() / 2.0f)
        canvas.drawText(text, x, y, paint)

        return bitmap
    }

    // Draw rounded badge with count text
    fun createCountBitmap(textCount: String, isPrivate: Boolean): Bitmap {
        // Private badges are wider (36sdp against 24sdp), and all badges are 15sdp high. The
        // corner radius is a fixed 20 px whatever the density. The text size comes from 12sdp.
        // Example: height 30 px and glyph height 12 give a baseline at 21, or 19 for private
        // badges.
        val width = resources.getDimensionPixelSize(if (isPrivate) com.intuit.sdp.R.dimen._36sdp else com.intuit.sdp.R.dimen._24sdp)
        val height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._15sdp)
        val cx = width / 2f
        val cy = height / 2f

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()

        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(context, if (isPrivate) R.color.bg_count_point_private else R.color.bg_count_point_def)
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), 20f, 20f, paint)

        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL

        val textSize = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp).toFloat()
        paint.textSize = textSize
        paint.isFakeBoldText = true

        paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        val bounds = Rect()
        paint.getTextBounds(textCount, 0, textCount.length, bounds)

        // calc the center of the View
        val x = cx - (paint.measureText(textCount) / 2.0f)
        // Private badges move the baseline up by 2 px.
        val y = (bounds.height() / 2.0f) - (if (isPrivate) 2f else 0f) + cy
        canvas.drawText(textCount, x, y, paint)

        return bitmap
    }
    //endregion

    fun setMapStyle(mapStyle: Int) {
        context.getSharedPreferences("prefs_maps", Context.MODE_PRIVATE).edit().putInt("key_map_style", mapStyle).apply()
    }

    /**
     * Cancelling the previous toast first means quick style changes replace the message instead of
     * queueing several long toasts.
     */
    fun showMapStyleToast(mapStyle: Int) {
        val text = when (mapStyle) {
            1 -> context.getString(R.string.fragment_map_style_toast_day)
            2 -> context.getString(R.string.fragment_map_style_toast_night)
            else -> context.getString(R.string.fragment_map_style_toast_auto)
        }

        mapStyleToast?.cancel()
        mapStyleToast = Toast.makeText(context, text, Toast.LENGTH_LONG)
        mapStyleToast?.show()
    }

    /**
     * Cancels any pending reset before launching a new one, so only the most recent
     * CameraMoveResetTask stays active. Each call creates a new CoroutineScope on the main
     * dispatcher.
     */
    fun restartMapJob() {
        mapJob?.cancel(null)
        mapJob = null
        mapJob = kotlinx.coroutines.CoroutineScope(Dispatchers.Main).launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT) { CameraMoveResetTask(this@CommonMapView).reset() }
    }
}
