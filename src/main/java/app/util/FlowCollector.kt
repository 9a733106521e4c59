/*
 * Holds top-level helpers of several kinds: host canonicalisation (toCanonicalHost parses
 * bracketed or bare IPv6 text through parseIpv6 and formats it back, or maps other names through
 * IDN), TLS handshake capture, multipart form-data parts, quiet closing, time-unit conversion and
 * small character and enum utilities. Another group drives the Android side: startNavigation reads
 * the chosen navigator index from preferences, records its package id, checks it through
 * isPackageInstalled and launches the matching intent, falling back to a geo: intent or a market
 * page. observeFlow runs a Flow in a sheet lifecycle scope, and applyGeoFencedExplanations folds
 * fare explanations into matching fare items in place. The functions keep no state of their own
 * apart from the app container reached through App.instance.
 */
@file:JvmName("FlowCollector")

package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import app.chooseaddress.router.ItemSingleChoiceBinding
import app.common.SheetLifecycle
import app.common.SuspendInvoker
import app.driver.orders.AddressItem
import kotlin.jvm.functions.Function2
import okio.Buffer
import app.lifecycle.util.ImageUtils
import app.navigation.NavitelNavigation
import app.navigation.OsmAndNavigation
import kotlin.time.DurationUnit as TimeUnitHolder
import kotlin.time.toTimeUnit
import com.aldera.lib.tariff.ItemType
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem
import kotlin.enums.EnumEntries
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.TlsVersion
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.Closeable
import java.io.IOException
import java.net.IDN
import java.net.InetAddress
import java.security.cert.Certificate
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlinx.coroutines.Job
import kotlin.math.roundToInt
import okhttp3.internal.immutableListOf
import okhttp3.internal.parseHexDigit
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroFare
import ui.size.Size

/**
 * Accepts the same range as Character.MIN_RADIX..MAX_RADIX, 2 to 36; any other value throws
 * IllegalArgumentException with the range in the message.
 */
fun checkRadix(radix: Int) {
    require(radix in 2..36) {
        "radix $radix was not in valid range ${IntRange(2, 36)}"
    }
}

/**
 * Closes each argument in order and keeps going after a failure, so one bad item does not stop the
 * rest; nulls and non-closeable values are passed over.
 */
fun closeQuietly(vararg objects: Any?) {
    for (item in objects) {
        // Closeable is tested first because it extends AutoCloseable; only IOException is
        // swallowed here, so a RuntimeException from close still propagates.
        if (item is Closeable) {
            try {
                item.close()
            } catch (e: IOException) {
            }
        } else if (item is AutoCloseable) {
            // For a plain AutoCloseable any Exception is swallowed.
            try {
                item.close()
            } catch (e: Exception) {
            }
        } else {
            // Unsupported objects are skipped; the exception is created but not thrown.
            UnsupportedOperationException(
                IllegalArgumentException("close not supported for " + (item?.javaClass?.canonicalName ?: "null"))
            )
        }
    }
}

/**
 * Meant for a finally block: with no pending cause a failure from close propagates, while with a
 * cause the close failure is attached to it so the original exception stays the one the caller
 * throws. A null receiver does nothing.
 */
fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // addSuppressed keeps the close failure visible in the cause's stack trace without
            // replacing it.
            cause.addSuppressed(closeException)
        }
}

/**
 * Delegates to java.util.concurrent.TimeUnit.convert, which truncates toward zero and clamps to
 * Long.MIN_VALUE or Long.MAX_VALUE on overflow; for example 1500 milliseconds to seconds gives 1.
 */
fun convertDuration(value: Long, sourceUnit: TimeUnitHolder, targetUnit: TimeUnitHolder): Long =
    targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

/**
 * Performs the same conversion as convertDuration, with the same truncation and clamping.
 */
fun convertDurationValue(value: Long, sourceUnit: TimeUnitHolder, targetUnit: TimeUnitHolder): Long =
    targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

/**
 * Appends key in double quotes, as OkHttp's multipart writer does: line breaks and quotes are
 * percent-encoded (%0A, %0D, %22).
 */
private fun StringBuilder.appendQuotedString(key: String) {
    append('"')
    // Example: a key a"b followed by a newline becomes "a%22b%0A"; every other character,
    // non-ASCII included, is copied unchanged.
    for (ch in key) {
        when (ch) {
            '\n' -> append("%0A")
            '\r' -> append("%0D")
            '"' -> append("%22")
            else -> append(ch)
        }
    }
    append('"')
}

/**
 * Builds a part whose only header is Content-Disposition; the body's own content type and length
 * are written by MultipartBody when it serialises the part.
 */
fun createFormDataPart(name: String, filename: String?, body: RequestBody): MultipartBody.Part {

    // Example: name file with filename a.jpg yields form-data; name="file"; filename="a.jpg",
    // while a null filename leaves out the filename parameter.
    val disposition = buildString {

        append("form-data; name=")
        appendQuotedString(name)

        filename?.let {

            append("; filename=")
            appendQuotedString(it)
        }
    }

    val headers = Headers.Builder().apply { add("Content-Disposition", disposition) }.build()

    require(headers.get("Content-Type") == null) { "Unexpected header: Content-Type" }
    require(headers.get("Content-Length") == null) { "Unexpected header: Content-Length" }

    return MultipartBody.Part.create(headers, body)
}

/**
 * Parses host[pos until limit] as IPv6 text into 16 bytes and returns null on any syntax error
 * instead of throwing. Groups are written two bytes at a time at b, "::" records where the zero
 * gap goes and the tail is shifted right at the end, and a trailing dotted quad is reread as four
 * bytes.
 */
fun parseIpv6(pos: Int, limit: Int, host: String): InetAddress? {

    var pos = pos
    // Starts all zero, so any byte not written by a group or by the IPv4 step stays 0.
    val address = ByteArray(16)

    // Index of the next byte to write into the address.
    var b = 0

    // Index in the address array where the "::" gap starts.
    var compress = -1

    // Start of the most recently read group.
    var groupOffset = -1

    loop@ while (pos < limit) {

        // Reached with b == 16 only when input remains after eight full groups.
        if (b == address.size) return null // Too many groups.

        // Read a delimiter.
        when {
            // Checked before the single-colon case so "::" is not read as two separators.
            pos + 2 <= limit && host.startsWith("::", pos) -> {
                // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                if (compress != -1) return null // Multiple "::" delimiters.

                pos += 2
                // Reserves one zero group at the gap, and compress points just after it, so "1::2"
                // holds 00 01, 00 00, 00 02 before the final shift.
                b += 2
                compress = b

                // A trailing "::" has no group after it, so the loop stops instead of reading an
                // empty group.
                if (pos == limit) break
            }
            // b == 0 means the first group, which takes no delimiter; a leading single ":" then
            // fails because the hex read below finds zero digits.
            b != 0 -> {
                // Group separator ":" delimiter.
                when {
                    host.startsWith(":", pos) -> pos++
                    host.startsWith(".", pos) -> {
                        // Embedded IPv4 address: the last group is reread as four decimal bytes.
                        var i = b - 2

                        while (groupOffset < limit) {
                            if (i == address.size) return null // Too many groups.

                            // Every byte after the first must be preceded by a dot; any other
                            // character fails.
                            if (i != b - 2) {
                                when (host[groupOffset]) {
                                    '.' -> groupOffset++
                                    else -> return null // Wrong delimiter.
                                }
                            }

                            // Read 1 or more decimal digits for a value in 0..255.
                            var value = 0
                            var groupEnd = groupOffset
                            while (groupEnd < limit) {
                                val c = host[groupEnd]

                                // A non-digit ends this byte, and the next pass checks it as a
                                // delimiter.
                                if (c < '0' || c > '9') break

                                // Fail if the group has a leading zero.
                                if (value == 0 && groupOffset != groupEnd) return null

                                // Digits accumulate in decimal: "255" gives 2, 25, 255, and any
                                // value above 255 fails on the next check.
                                value = (value * 10) + c.code - '0'.code

                                if (value > 255) return null

                                groupEnd++
                            }

                            val groupLength = groupEnd - groupOffset
                            if (groupLength == 0) return null // No digits.

                            address[i++] = value.toByte()

                            groupOffset = groupEnd
                        }

                        // Four bytes written from b - 2 end at b + 2; three or five bytes fail
                        // here.
                        if (i != b + 2) return null // Too few groups. We wanted exactly four.

                        // b now covers the two groups the dotted quad fills in place of one hex
                        // group; the quad must end the address, hence the break.
                        b += 2
                        break@loop
                    }
                    else -> return null // Wrong delimiter.
                }
            }
        }

        // Read a group of one to four hex digits.
        var value = 0
        groupOffset = pos

        while (pos < limit) {
            // parseHexDigit returns -1 for a non-hex character, which ends the group at the next
            // delimiter.
            val hexDigit = host[pos].parseHexDigit()
            if (hexDigit == -1) break
            value = (value shl 4) + hexDigit
            pos++
        }

        val groupLength = pos - groupOffset
        // Digits past the fourth are still consumed above but rejected here, so the overflowed
        // value never reaches the address.
        if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

        // Save the group.
        address[b++] = ((value ushr 8) and 0xff).toByte()
        // Groups are stored big-endian: "abcd" becomes the bytes 0xab, 0xcd.
        address[b++] = (value and 0xff).toByte()
    }


    // Exactly 16 bytes needs no shift; fewer bytes are valid only when a "::" can be widened.
    when (b) {
        address.size -> {
        }
        else -> {
            return when (compress) {
                -1 -> null // Address didn't have a compression sequence, but it wasn't complete.
                else -> {
                    // Collapse the tail so that its right edge is fixed. The gap goes in the middle.
                    System.arraycopy(address, compress, address, address.size - b + compress, b - compress)
                    // With "1::2", b is 6 and compress is 4: the copy moves bytes 4..5 to 14..15
                    // and this fill zeroes 4..13, giving 1:0:0:0:0:0:0:2.
                    Arrays.fill(address, compress, compress + (address.size - b), 0)

                    InetAddress.getByAddress(address)
                }
            }
        }
    }

    // Also reached when b is 16 with a "::" present, because the reserved zero group already sits
    // in place.
    return InetAddress.getByAddress(address)
}

/**
 * Calls the standard library's enumEntries factory on an existing values array; the suppression is
 * what lets this file reach that non-public function.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntries<E> = kotlin.enums.enumEntries(entries)

/**
 * Compares upper case and then the lower case of the upper forms, so characters whose case
 * mappings differ in one direction still match under ignoreCase; identical characters match even
 * when ignoreCase is false.
 */
fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    if (first == second) return true
    if (!ignoreCase) return false

    val upperFirst = Character.toUpperCase(first)
    val upperSecond = Character.toUpperCase(second)
    return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
}

/**
 * Converts a finished JSSE session into an OkHttp Handshake value. A null cipher suite or protocol
 * is a state error, while the null suites and the NONE protocol, which a session reports without a
 * negotiated connection, raise IOException so callers treat them as a failed connection.
 */
@Throws(IOException::class)
fun handshake(sslSession: SSLSession): Handshake {

    val cipherSuiteString = sslSession.cipherSuite ?: throw IllegalStateException("cipherSuite == null")

    if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
        throw IOException("cipherSuite == $cipherSuiteString")
    }

    // CipherSuite.forJavaName also accepts names OkHttp does not list, creating a new suite value
    // instead of failing.
    val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)

    val tlsVersionString = sslSession.protocol ?: throw IllegalStateException("tlsVersion == null")
    if ("NONE" == tlsVersionString) throw IOException("tlsVersion == NONE")
    val tlsVersion = TlsVersion.forJavaName(tlsVersionString)

    // An unauthenticated peer makes peerCertificates throw SSLPeerUnverifiedException, which is
    // recorded as an empty certificate list instead of a failure.
    val peerCertificates: List<Certificate> = try {
        sslSession.peerCertificates?.let { immutableListOf(*it) } ?: emptyList()
    } catch (e: SSLPeerUnverifiedException) {
        emptyList()
    }

    // A null local chain, when this side sent no certificate, becomes an empty list.
    val localCertificates = sslSession.localCertificates?.let { immutableListOf(*it) } ?: emptyList()

    return Handshake.get(tlsVersion, cipherSuite, peerCertificates, localCertificates)
}

/**
 * Recomputed on every read from the app context's files directory; nothing here creates the
 * directory.
 */
val crashDirPath get() = "${App.instance.container.context.filesDir.absolutePath}/crash"

/**
 * "geo" counts as always available, matching startNavigation's use of the generic geo: intent; any
 * other name is looked up through PackageManager, where NameNotFoundException means not installed.
 */
fun isPackageInstalled(packageName: String): Boolean = if (packageName == "geo") {
    true
} else {
    try {
        App.instance.container.context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Wider than isWhitespace alone: isSpaceChar also counts no-break spaces such as U+00A0, which
 * isWhitespace excludes.
 */
val Char.isBlank: Boolean get() = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * Opens the store listing through a market: URI; when no activity accepts it, or any other
 * exception occurs, the error is logged and a long toast shows error_load_market instead.
 */
infix fun Context.openMarketPage(packageName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("market://details?id=$packageName") })
    } catch (e: Exception) {
        e.printStackTrace()

        Toast.makeText(this, R.string.error_load_market, Toast.LENGTH_LONG).show()
    }
}

/**
 * Each value emitted by flow is passed to a SuspendInvoker built from action and cast to a
 * one-argument suspend function; collection runs in lifecycle.scope and stops when that scope or
 * the returned Job is cancelled.
 */
fun observeFlow(lifecycle: SheetLifecycle, flow: Flow<*>, action: Function2<*, *, *>): Job =
    flow.onEach(SuspendInvoker(action, null) as suspend (Any?) -> Unit).launchIn(lifecycle.scope)

/**
 * Adds each geo-fenced explanation of the fare's state machine into the fare item whose timestamp
 * equals the explanation's dstGeolocationId. Items change in place and nothing marks an
 * explanation as applied, so a second call adds the same amounts again.
 */
fun applyGeoFencedExplanations(quanetroFare: QuanetroFare) {

    with(quanetroFare) {

        quanetroFare.fsmState.explanations.forEach {

            when (it) {
                is ExplanationOfGeoFencedItem -> {

                    // Only the first matching item receives the amounts; an explanation with no
                    // match is dropped.
                    when (val found = items.firstOrNull { eachItem -> eachItem.timestamp == it.dstGeolocationId }) {
                        null -> {}
                        else -> {

                            when (it.type) {
                                // Example: amount 120 and unit 3 add 120 to distanceAmount and 3
                                // to extraAmount of the matched item.
                                ItemType.TRAVEL_DISTANCE_UNIT_COST -> {

                                    found.distanceAmount += it.amount
                                    found.extraAmount += it.unit
                                }

                                // Time costs add amount to baseAmount and unit to timeAmount;
                                // every other item type is ignored.
                                ItemType.TRAVEL_TIME_UNIT_COST -> {

                                    found.baseAmount += it.amount
                                    found.timeAmount += it.unit
                                }

                                else -> {}
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}

/**
 * Returns the JDK's immutable one-element set; null is accepted as the element and any attempt to
 * change the set throws UnsupportedOperationException.
 */
fun singletonSet(element: Any?): Set<Any?> = Collections.singleton(element)


/**
 * Navigator 0 ("geo"), and a chosen navigator that is not installed: the destination is handed to
 * whichever app handles geo: links; without a point or such an app nothing opens.
 */
private fun Context.appendQuotedNavigationDefault(item: AddressItem) {
    val point = item.point?.point ?: return
    try {
        // Coordinate index 1 is written before index 0 because a geo: URI takes latitude first; a
        // missing handler is only logged.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${point.coordinates[1]},${point.coordinates[0]}")))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/**
 * Launches navigation to the address with the navigator whose index is stored as naviVersion. The
 * package id for that index comes from the navilistId string array and is saved to parentAppId
 * before anything starts; if it is not installed the generic geo: intent is used, otherwise each
 * known index builds its own intent and offers the market page when its specific app is absent.
 */
fun startNavigation(context: Context, item: AddressItem?) {
    item ?: return

    // An address without latLng is not navigated to, even though the intents below read
    // item.point.
    if (item.latLng == null) return

    val naviIndex = App.instance.container.preferencesRepository().naviVersion
    val listId = context.resources.getStringArray(R.array.navilistId)
    val name = listId[naviIndex]
    // Saved before the install check, so parentAppId changes even when the fallback runs.
    App.instance.container.preferencesRepository().parentAppId = name
    if (!isPackageInstalled(name)) return context.appendQuotedNavigationDefault(item)
    when (naviIndex) {

        0 -> context.appendQuotedNavigationDefault(item)

        1/*2GIS*/ -> {
            val routeUri = Uri.parse(
                "dgis://2gis.ru/routeSearch/rsType/car/to/${item.point!!.point.coordinates[0]},${item.point!!.point.coordinates[1]}"
            )
            val mapIntent = Intent(Intent.ACTION_VIEW, routeUri)

            // The store page is offered when this fixed package is absent; a failed start is only
            // logged.
            if (isPackageInstalled("ru.dublgis.dgismobile")) {
                try {
                    context.startActivity(mapIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            } else context openMarketPage "ru.dublgis.dgismobile"
        }
        2/*Yandex*/ -> {
            if (isPackageInstalled("ru.yandex.yandexnavi")) {
                try {
                    val intent = Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP").apply {
                        setPackage("ru.yandex.yandexnavi")
                    }

                    val manager = context.packageManager

                    // Without an activity that can build the route, the app is offered in the market.
                    if (manager?.queryIntentActivities(intent, 0)?.any { it?.activityInfo != null } != true) {

                        Intent(Intent.ACTION_VIEW).apply {

                            data = Uri.parse("market://details?id=ru.yandex.yandexnavi")
                        }.also(context::startActivity)

                        return
                    }

                    // Without a point nothing is launched, though the availability check above has
                    // already run.
                    val latlon = item.point ?: return
                    val point = latlon.point ?: return

                    val lat = point.coordinates[1].toDouble()
                    val lon = point.coordinates[0].toDouble()

                    // The route request is started first and the point request follows as a
                    // separate activity start; an exception from either skips what follows and is
                    // only logged.
                    Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP").apply {

                        setPackage("ru.yandex.yandexnavi")
                        putExtra("zoom", 14)
                        putExtra("lat_to", lat)
                        putExtra("lon_to", lon)
                        putExtra("show_jams", 1)
                    }.also(context::startActivity)

                    val lon2 = point.coordinates[0].toDouble()
                    val lat2 = point.coordinates[1].toDouble()
                    val desc2 = item.text

                    Intent("ru.yandex.yandexnavi.action.SHOW_POINT_ON_MAP").apply {

                        setPackage("ru.yandex.yandexnavi")
                        putExtra("zoom", 14)

                        putExtra("lat", lat2)
                        putExtra("lon", lon2)

                        putExtra("desc", desc2)
                    }.also(context::startActivity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                context openMarketPage "ru.yandex.yandexnavi"
            }
        }
        3/*Yandex Maps*/ -> {
            // Needs the last known position as the route start; without one nothing happens, not
            // even the market page.
            val locationTracker = App.instance.container.locationTracker
            val lastLatLng = locationTracker.lastLatLng
            lastLatLng?.let { latLng ->
                val longitude = latLng.longitude.toString()
                val latitude = latLng.latitude.toString()
                val fLat = item.point!!.point.coordinates[0].toString()
                val fLon = item.point!!.point.coordinates[1].toString()

                if (isPackageInstalled("ru.yandex.yandexmaps")) {
                    val routeUri = Uri.parse("yandexmaps://maps.yandex.ru/?rtext=$latitude,$longitude~$fLon,$fLat&rtt=auto")
                    val routeIntent = Intent(Intent.ACTION_VIEW, routeUri)
                    try {
                        context.startActivity(routeIntent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } else context.openMarketPage("ru.yandex.yandexmaps")
            }
        }
        4/*Navitel*/ -> {
            if (isPackageInstalled("com.navitel")) {
                try {
                    // A missing point, or any exception from NavitelNavigation, shows the
                    // error_cost_navi toast instead of opening anything.
                    if (item.point == null) {
                        Toast.makeText(context, R.string.error_cost_navi, Toast.LENGTH_LONG).show()
                    } else {
                        if (item.point!!.point == null) {
                            Toast.makeText(context, R.string.error_cost_navi, Toast.LENGTH_LONG).show()
                        } else {
                            NavitelNavigation.navigateTo(
                                context,
                                item.point!!.point.coordinates[1].toDouble(),
                                item.point!!.point.coordinates[0].toDouble()
                            )
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(context, R.string.error_cost_navi, Toast.LENGTH_LONG).show()
                }
            } else {
                context openMarketPage "com.navitel"
            }
        }
        5/*Waze*/ -> {
            if (isPackageInstalled("com.waze")) {
                try {
                    // Nothing happens when the item has no point.
                    item.point?.point?.let { point ->
                        val lat = point.coordinates[1]
                        val lon = point.coordinates[0]
                        val uri = "waze://?ll=$lat,$lon&navigate=yes&z=10"
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                    }
                } catch (e: ActivityNotFoundException) {
                    // When no activity handles the URI, the market page is started directly,
                    // outside the try and without the toast fallback of openMarketPage.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze")))
                }
            } else context.openMarketPage("com.waze")
        }
        9/*OsmAnd*/ -> {
            if (isPackageInstalled("net.osmand")) {
                try {
                    item.point?.point?.let { point ->

                        val locationTracker = App.instance.container.locationTracker
                        // Starts from the tracker's last location with the you string as the start
                        // label; without a location or point nothing happens, and exceptions are
                        // discarded.
                        locationTracker.lastLocation()?.let { lastLocation ->

                            OsmAndNavigation.startOsmAndNavigation(
                                context.getString(R.string.you),
                                lastLocation.latitude,
                                lastLocation.longitude,
                                item.text,
                                point.coordinates[1].toDouble(),
                                point.coordinates[0].toDouble(),
                                context
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            } else {
                context openMarketPage "net.osmand"
            }
        }
        10/*Google Maps*/ -> {
            if (isPackageInstalled("com.google.android.apps.maps")) {
                try {
                    item.point?.point?.let { point ->
                        val uri = Uri.parse("google.navigation:q=${point.coordinates[1]},${point.coordinates[0]}")
                        val mapIntent = Intent(Intent.ACTION_VIEW, uri).apply { setPackage("com.google.android.apps.maps") }
                        // resolveActivity confirms that an activity in that package takes the URI
                        // before starting it, so a missing handler does nothing instead of
                        // throwing.
                        if (mapIntent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(mapIntent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else context.openMarketPage("com.google.android.apps.maps")
        }
        else -> {
            // Any other index, including 6 to 8 or above 10, sends the route as a text command,
            // provided the fixed package checked here is installed.
            if (isPackageInstalled("cityguide.probki.net")) {
                item.point?.let { addressPoint ->
                    val dst = "1 ${addressPoint.point.coordinates[1]} ${addressPoint.point.coordinates[0]}"
                    try {
                        val naviIndex = App.instance.container.preferencesRepository().naviVersion
                        val listId = context.resources.getStringArray(R.array.navilistId)
                        val sharingIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "vnd.android.cursor.item/vnd.net.probki.cityguide.cmd"
                            // Addressed to the package for the stored index, read again here, not
                            // to the package checked above.
                            `package` = listId[naviIndex]
                            putExtra(Intent.EXTRA_TEXT, "cgcmd setroute $dst")
                        }
                        context.startActivity(sharingIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                context openMarketPage "cityguide.probki.net"
            }
        }
    }
}

/**
 * Treats x as an unsigned 64-bit value: the top 53 bits convert to double exactly and are scaled
 * by 2^11, then the low 11 bits are added, so only the final addition rounds. Example: -1L gives
 * (2^53 - 1) * 2048 + 2047, which rounds to 2^64, about 1.8446744073709552E19.
 */
fun unsignedLongToDouble(x: Long): Double = (x ushr 11).toDouble() * (1L shl 11).toDouble() + (x and ((1L shl 11) - 1)).toDouble()

/**
 * Returns the canonical form of a host: IPv6 text in its shortest lower-case form, IPv4-mapped
 * addresses in dotted form, and other names as lower-case ASCII through IDN; null means the host
 * is invalid.
 */
fun String.toCanonicalHost(): String? {

    if (contains(":")) {
        val inetAddress = when {
            // Brackets, as written in a URL authority, are stripped before parsing; text
            // containing ":" that is not valid IPv6 gives null.
            startsWith("[") && endsWith("]") -> parseIpv6(1, length - 1, this)
            else -> parseIpv6(0, length, this)
        } ?: return null

        val address = inetAddress.address

        when {

            address.size == 16 -> {}
            address.size == 4 -> return inetAddress.hostAddress
            else -> throw AssertionError("Invalid IPv6 address: '$this'")
        }

        // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
        var longestRunOffset = -1
        var longestRunLength = 0
        run {
            var i = 0
            while (i < address.size) {
                val currentRunOffset = i

                // Each pass consumes one run of zero groups starting at i; the i += 2 below then
                // skips the non-zero group that ended it.
                while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                    i += 2
                }

                val currentRunLength = i - currentRunOffset
                // A run must cover at least two groups, four bytes, so a single zero group stays
                // "0"; ties keep the earlier run because the comparison is strict.
                if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                    longestRunOffset = currentRunOffset
                    longestRunLength = currentRunLength
                }
                i += 2
            }
        }

        // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes is "::".
        return Buffer().apply {

            var i = 0
            while (i < address.size) {
                when (i) {
                    // For 0:0:0:0:0:0:0:1 the run has offset 0 and length 14: this branch writes
                    // ":", i jumps to 14, and the next group writes ":1", giving "::1".
                    longestRunOffset -> {
                        writeByte(':'.code)
                        i += longestRunLength
                        // A run reaching the end needs a second colon, as in "1::".
                        if (i == 16) writeByte(':'.code)
                    }
                    else -> {

                        if (i > 0) writeByte(':'.code)

                        // Writes the group without leading zeros: bytes 0x00 0x0a print as "a".
                        writeHexadecimalUnsignedLong(
                            ((address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)).toLong()
                        )

                        i += 2
                    }
                }
            }
        }.readUtf8()
    }

    try {
        // IDN.toASCII turns Unicode labels into punycode and throws IllegalArgumentException for
        // invalid input, which becomes null below.
        val result = IDN.toASCII(this).lowercase(Locale.US)
        if (result.isEmpty()) return null

        for (char in result) {
            // Rejects control characters, non-ASCII characters and the listed characters, any of
            // which would change how a URL is split.
            if (char.code <= 0x1F || char.code >= 0x7f || " #%/:?@[\\]".indexOf(char) != -1) return null
        }

        return result
    } catch (e: IllegalArgumentException) {
        return null
    }
}
