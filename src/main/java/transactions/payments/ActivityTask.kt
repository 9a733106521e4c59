package transactions.payments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.exifinterface.media.ExifInterface
import app.bitmaps.BitmapConfigs
import app.callbacks.CarInfoCallback
import app.connection.TlsConnection
import app.dialog.DialogComponent
import app.lifecycle.util.ImageUtils
import app.provider2.ProviderFactory
import app.filter.FilterItemMapper
import kotlin.jvm.functions.Function0
import app.gallery.PhotoPlaceholder
import app.prinono.AddressSearchCoroutine
import app.prinono.AddressesComponent
import selribex.FetchHistoryPageJob
import selribex.SelriBexPresenter
import app.obnobex.ObnoBexPresenter
import app.incoming.IncomingOrderPresenter
import dagger.internal.DoubleCheck
import inspection.view.InspectionPresenter
import okio.buffer
import app.io.Sources
import app.io.ZipArchive
import app.lifecycle.util.BitmapDecoder
import app.lifecycle.util.DrawPaints
import coil.decode.DecodeResult
import app.lifecycle.util.EnumOrdinals
import app.lifecycle.util.ExifSupport
import app.session.Flags
import app.session.LimitedInputStream
import coil.decode.ResourceMetadata
import app.metadata.SourceMetadata
import app.offer.OfferPresenter
import orders.sync.OrdersSession
import app.orderwork.OrderWorkPresenter
import kotlinx.coroutines.launch
import app.registration.BaseRegStepFragment
import app.rest.RestApiFactory
import app.start.StartPresenter
import app.model4.TemplateConfig
import app.transport.ExceptionCatchingSource
import ui.size.Size2
import kotlinx.coroutines.Dispatchers
import app.util2.FileUtils
import app.wiring.ServiceLocator
import app.zip.ResourceRoots
import app.zip.ZipEndRecord
import app.zip.ZipEntryInfo
import app.zip.ZipUtils
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.UUID
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.bottomsheet.CustomBottomSheetBehavior
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderDecline
import ru.aldera.hivetaxidriverapp.ribs.filter.FilterRouter
import ru.aldera.hivetaxidriverapp.ribs.historyorders.HistoryOrdersView
import ru.aldera.hivetaxidriverapp.ribs.hitchhikeaddresses.PrinonoAddressesView
import ru.aldera.hivetaxidriverapp.ribs.selribex.SelriBexView
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexView
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart
import ru.aldera.hivetaxidriverapp.ribs.start.StartRouter
import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsView

// One lambda class shared by many call sites; `kind` selects the body.
class ActivityTask(private val target: Any?, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Wraps a Function0 as kind 2, whose result is treated as a list.
     */
    constructor(function: Function0<*>) : this(function as Lambda<*>, 2)

    /**
     * Each branch casts target to the type its kind expects, so a mismatched pair fails with
     * ClassCastException; any kind outside 0..19 runs the last branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            ((target as TransactionsView).interactor as TransactionsInteractor).refresh()
            Unit
        }

        1 -> {
            val factory = target as RestApiFactory
            val restApi = factory.restApi
            val identity = factory.identity
            restApi.getRestApi(identity.getIdentity(), identity.getSecret())
        }

        2 -> try {
            (target as Function0<*>).invoke() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            // A peer that cannot be verified yields an empty list instead of propagating the
            // exception.
            emptyList<Any?>()
        }

        3 -> {
            (target as InspectionPresenter).handleAction(PhotoPlaceholder.EMPTY)
            Unit
        }

        // The handshake must already exist; a null one throws here.
        4 -> (target as TlsConnection).handshake!!.peerCertificates().map { it as X509Certificate }
        5 -> {
            ((target as HistoryOrdersView).interactor as OrdersSession).loadNextPage()
            Unit
        }

        6 -> (target as DialogComponent).getRouter()
        7 -> {
            val interactor = (target as PrinonoAddressesView).interactor as AddressesComponent
            // Starts a new search only when the current job is absent or unfinished and no load is
            // in progress; the old job is cancelled first.
            if (interactor.state?.isCompleted != true && !interactor.loading) {
                interactor.state?.cancel(null)
                interactor.state = interactor.scope().launch(
                    Dispatchers.IO,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    { AddressSearchCoroutine(interactor.query, interactor.items.size - 1, interactor).execute() }
                )
            }
            Unit
        }

        8 -> AppUpdateManagerFactory.create((target as AppCompatActivity).applicationContext)
        9 -> {
            WSOrderDecline.request((target as OrderWorkPresenter).orderId)
            Unit
        }

        10 -> {
            // Reuses the presenter of a StartRouter already on the stack; otherwise builds the
            // component, binds a new router and pushes it.
            val existing = Navigation.findByTag("StartRouter")
            if (existing is StartRouter) {
                existing.component.getPresenter() as StartPresenter
            } else {
                val appComponent = ((target as ActivityStart).application as App).container
                val module = FileUtils()
                val holder = ServiceLocator(0)
                holder.provider = DoubleCheck.provider(
                    ProviderFactory(
                        module,
                        appComponent.apiProviderProvider,
                        appComponent.driverStateProvider,
                        appComponent.sessionStoreProvider,
                        appComponent.remoteConfigProvider,
                        1
                    )
                )
                val router = StartRouter(holder)
                val presenter = holder.getPresenter() as StartPresenter
                presenter.router = router
                Navigation.push(router, true)
                holder.getPresenter() as StartPresenter
            }
        }

        11 -> (target as BaseRegStepFragment).getRouter()
        12 -> (target as CarInfoCallback).lazyCache.value
        // Decodes the bitmap with sampling and EXIF orientation applied.
        13 -> {
            val options = BitmapFactory.Options()
            val decoder = target as BitmapDecoder
            val decodeSource = decoder.source
            val source = ExceptionCatchingSource(decodeSource.source())
            val bufferedSource = source.buffer()
            options.inJustDecodeBounds = true
            // Bounds-only pass reads a peek, so the real decode later still starts at the first
            // byte.
            BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
            // ExceptionCatchingSource keeps read errors from BitmapFactory, which would turn them
            // into a null result; they are rethrown after every pass.
            if (source.exception != null) throw source.exception as Exception
            options.inJustDecodeBounds = false
            val mimeType = options.outMimeType
            val exifPolicy = EnumOrdinals.ordinal(2)
            val exif = when (exifPolicy) {
                0 -> Flags.EMPTY
                // Policy 0 never reads EXIF, 1 reads it only for MIME types in
                // ExifSupport.MIME_TYPES, 2 always reads it.
                1, 2 -> if (exifPolicy == 1 && (mimeType == null || !ExifSupport.MIME_TYPES.contains(mimeType))) {
                    Flags.EMPTY
                } else {
                    // Peeked again so reading EXIF does not consume the image bytes.
                    val exifInterface = ExifInterface(LimitedInputStream(bufferedSource.peek().inputStream()))
                    Flags(exifInterface.isFlipped, exifInterface.rotationDegrees)
                }

                else -> throw NoWhenBranchMatchedException()
            }
            if (source.exception != null) throw source.exception as Exception

            options.inMutable = false
            val sdk = Build.VERSION.SDK_INT
            val drawingDefaults = decoder.options
            options.inPremultiplied = drawingDefaults.premultipliedAlpha
            val rotation = exif.rotationDegrees
            // Flip or rotation redraws the bitmap through a Canvas, so a null or hardware config
            // is replaced by ARGB_8888.
            var config = if ((exif.isFlipped || rotation > 0) && (drawingDefaults.config == null || BitmapConfigs.isHardware(drawingDefaults.config))) {
                Bitmap.Config.ARGB_8888
            } else {
                drawingDefaults.config
            }

            // RGB_565 has no alpha, so it is only allowed for JPEG, which carries none.
            if (drawingDefaults.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // A wide-gamut source keeps RGBA_F16 on API 26+, unless a hardware bitmap was
            // requested.
            options.inPreferredConfig = if (sdk >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                Bitmap.Config.RGBA_F16
            } else {
                config
            }

            val metadata = decodeSource.metadata()
            val context = drawingDefaults.context
            val size = drawingDefaults.size
            // A resource with no requested size is scaled by density, as the resource system does.
            if (metadata is ResourceMetadata && size == Size2.ZERO) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.density
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                if (options.outWidth > 0 && options.outHeight > 0) {
                    // Dimensions are swapped for 90/270 so the requested size applies to the image
                    // as displayed.
                    val baseWidth = if (rotation == 90 || rotation == 270) options.outHeight else options.outWidth
                    val baseHeight = if (rotation == 90 || rotation == 270) options.outWidth else options.outHeight
                    val scaleMode = drawingDefaults.scale
                    val width =
                        if (size == Size2.ZERO) baseWidth else ImageUtils.toPx(size.width, scaleMode)
                    val height =
                        if (size == Size2.ZERO) baseHeight else ImageUtils.toPx(size.height, scaleMode)
                    // Power-of-two factors, since BitmapFactory rounds inSampleSize down to one;
                    // when the source is smaller than the target the quotient is 0 and
                    // coerceAtLeast(1) keeps it decodable. E.g. 4000x3000 to 1000x1000: width
                    // gives 4, height gives highestOneBit(3) = 2.
                    val widthScale = Integer.highestOneBit(baseWidth / width)
                    val heightScale = Integer.highestOneBit(baseHeight / height)
                    // Mode 0 takes the smaller factor so both sides stay at least the target size,
                    // mode 1 the larger; in the example mode 0 samples by 2 to 2000x1500.
                    val scale = when (EnumOrdinals.ordinal(scaleMode)) {
                        0 -> min(widthScale, heightScale)
                        1 -> max(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }.coerceAtLeast(1)
                    options.inSampleSize = scale
                    val widthRatio = width / (baseWidth / scale.toDouble())
                    val heightRatio = height / (baseHeight / scale.toDouble())
                    // Residual scale after sampling. Mode 0 in the example: max(1000/2000,
                    // 1000/1500) = 0.667, giving about 1333x1000.
                    val exactScale = when (EnumOrdinals.ordinal(scaleMode)) {
                        0 -> max(widthRatio, heightRatio)
                        1 -> min(widthRatio, heightRatio)
                        else -> throw NoWhenBranchMatchedException()
                    }.let {
                        // With allowInexactSize the image is never upscaled.
                        if (drawingDefaults.allowInexactSize && it > 1.0) {
                            1.0
                        } else {
                            it
                        }
                    }
                    options.inScaled = exactScale != 1.0
                    if (options.inScaled) {
                        if (exactScale > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity; anchoring one
                            // side at Int.MAX_VALUE keeps the ratio precise. For 0.667 the target
                            // density becomes about 0.667 * Int.MAX_VALUE.
                            options.inDensity = SourceMetadata.roundToInt(Int.MAX_VALUE.toDouble() / exactScale)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = SourceMetadata.roundToInt(Int.MAX_VALUE * exactScale)
                        }
                    }
                } else {
                    // Unknown bounds: decode at full size without scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }
            // use closes the buffered source, and with it the original source, after the full
            // decode.
            var bitmap = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
            if (source.exception != null) throw source.exception as Exception
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            // Density matches the display so the drawable is not scaled a second time.
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (exif.isFlipped || rotation > 0) {
                val matrix = Matrix()
                val pX: Float = bitmap.width.toFloat() / 2
                val pY: Float = bitmap.height.toFloat() / 2
                // postScale before postRotate mirrors first, then rotates, both about the centre.
                if (exif.isFlipped) matrix.postScale(-1f, 1f, pX, pY)
                if (rotation > 0) matrix.postRotate(rotation.toFloat(), pX, pY)
                val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(rectF)
                // Rotating a non-square bitmap about its centre moves it off the origin. E.g.
                // 200x100 turned 90° about (100, 50) maps to left 50, top -50, so it is shifted by
                // (-50, 50).
                if (rectF.left != 0f || rectF.top != 0f) {
                    matrix.postTranslate(-rectF.left, -rectF.top)
                }
                val newBitmap = if (rotation == 90 || rotation == 270) {
                    Bitmap.createBitmap(
                        bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888
                    )
                } else {
                    Bitmap.createBitmap(
                        bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888
                    )
                }
                Canvas(newBitmap).drawBitmap(bitmap, matrix, DrawPaints.PAINT)
                // The source bitmap is recycled once copied; only newBitmap is used afterwards.
                bitmap.recycle()
                bitmap = newBitmap
            }
            val drawable = BitmapDrawable(context.resources, bitmap)
            // The flag is true whenever the result is smaller or larger than the encoded image.
            DecodeResult(
                drawable,
                options.inSampleSize > 1 || options.inScaled
            )
        }

        14 -> {
            val mapper = target as FilterItemMapper
            // Opens the editor only when the item count is not 7; the masked UUID bits give a
            // non-negative id.
            if (mapper.config.config().items.size != 7) {
                val router = mapper.getRouter() as FilterRouter
                router.openFilterEditor(
                    true, TemplateConfig(
                        UUID.randomUUID().mostSignificantBits and 0x7FFFFFFFFFFFFFFFL, "", false, false, 0, false,
                        0.0, false, "cash"
                    )
                )
            }
            Unit
        }

        15 -> {
            val interactor = (target as SelriBexView).interactor as SelriBexPresenter
            // The flag is cleared before launching so a second call cannot start another page
            // fetch.
            if (interactor.isLoaded) {
                interactor.isLoaded = false
                interactor.scope().launch(
                    Dispatchers.IO,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    FetchHistoryPageJob(interactor, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
            }
            Unit
        }

        16 -> {
            WSOrderDecline.request((target as OfferPresenter).orderId)
            Unit
        }

        // Collects resource roots: plain directories and jar files visible to the class loader.
        17 -> {
            val resourceRoots = target as ResourceRoots
            val classLoader = resourceRoots.classLoader
            // Empty-name lookups return the root of each classpath entry; only file: URLs are kept
            // as directories.
            val folders = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                if (url.protocol == "file") {
                    Pair(resourceRoots.fileSystem, FileUtils.toPath(File(url.toURI())))
                } else {
                    null
                }
            }

            // Each jar is found through its manifest URL, e.g.
            // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF"; dropping "jar:" and everything from "!"
            // leaves "file:/a/b.jar".
            val jars = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                val path = url.toString()
                if (!path.startsWith("jar:file:", false)) return@mapNotNull null
                val endIndex = path.indexOf("!")
                if (endIndex == -1) return@mapNotNull null
                val jarPath = FileUtils.toPath(File(URI.create(path.substring(4, endIndex))))
                val zipArchive = resourceRoots.fileSystem.openReadOnly(jarPath).use { fileHandle ->
                    // Scan backwards for the end of central directory record.
                    var offset = fileHandle.size() - 22
                    if (offset < 0L) {
                        throw IOException("not a zip: size=" + fileHandle.size())
                    }
                    // The comment length is 16 bits, so the record starts at most 65535 bytes
                    // before the last possible position.
                    val searchStart = max(offset - 65536L, 0L)
                    lateinit var endRecord: ZipEndRecord
                    var commentByteCount = 0
                    while (true) {
                        val bufferedSource = Sources.buffer(fileHandle.source(offset))
                        try {
                            // End-of-central-directory signature; the comment is variable-length,
                            // so every byte back is tried.
                            if (bufferedSource.readInt32() == 101010256) {
                                val diskNumber = bufferedSource.readInt16().toInt() and 0xffff
                                val diskWithCentralDir = bufferedSource.readInt16().toInt() and 0xffff
                                val diskEntryCount = (bufferedSource.readInt16().toInt() and 0xffff).toLong()
                                val totalEntryCount = (bufferedSource.readInt16().toInt() and 0xffff).toLong()
                                // Multi-disk archives are rejected; all values must describe disk
                                // 0.
                                if (diskEntryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                // Skips the central directory size, which is not needed.
                                bufferedSource.skip(4L)
                                val centralDirectoryOffset = bufferedSource.readInt32().toLong() and 0xffffffffL
                                commentByteCount = bufferedSource.readInt16().toInt() and 0xffff
                                endRecord = ZipEndRecord(diskEntryCount, centralDirectoryOffset, commentByteCount)
                                bufferedSource.consume(commentByteCount)
                                break
                            }
                        } finally {
                            bufferedSource.close()
                        }
                        offset--
                        if (offset < searchStart) {
                            throw IOException("not a zip: end of central directory signature not found")
                        }
                    }

                    // A zip64 locator may precede the record and override its values.
                    val locatorOffset = offset - 20
                    if (locatorOffset > 0L) {
                        Sources.buffer(fileHandle.source(locatorOffset)).use { locator ->
                            if (locator.readInt32() == 117853008) {
                                val diskWithCentralDir = locator.readInt32()
                                val zip64RecordOffset = locator.readInt64()
                                // The total disk count must be 1.
                                if (locator.readInt32() != 1 || diskWithCentralDir != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                Sources.buffer(fileHandle.source(zip64RecordOffset)).use { zip64 ->
                                    val signature = zip64.readInt32()
                                    if (signature != 101075792) {
                                        throw IOException(
                                            "bad zip: expected " + ZipUtils.hex(101075792) + " but was " + ZipUtils.hex(signature)
                                        )
                                    }
                                    // Skips the record size (8) and the two version fields (4).
                                    zip64.skip(12L)
                                    val diskNumber = zip64.readInt32()
                                    val diskWithCentralDirStart = zip64.readInt32()
                                    val entryCount = zip64.readInt64()
                                    if (entryCount != zip64.readInt64() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the central directory size.
                                    zip64.skip(8L)
                                    val centralDirectoryOffset = zip64.readInt64()
                                    // The comment length comes from the classic record; zip64
                                    // replaces only count and offset.
                                    endRecord = ZipEndRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                }
                            }
                        }
                    }

                    val centralDirectoryOffset = endRecord.centralDirectoryOffset
                    val entries = ArrayList<ZipEntryInfo>()
                    Sources.buffer(fileHandle.source(centralDirectoryOffset)).use { directory ->
                        val entryCount = endRecord.entryCount
                        for (index in 0L until entryCount) {
                            val entry = ZipUtils.readEntry(directory)
                            // Every local header must precede the central directory; a larger
                            // offset means a corrupt archive.
                            if (entry.offset >= centralDirectoryOffset) {
                                throw IOException("bad zip: local file header offset >= central directory offset")
                            }
                            if (FileUtils.shouldInclude(entry.path)) {
                                entries.add(entry)
                            }
                        }
                    }
                    ZipArchive(jarPath, resourceRoots.fileSystem, ZipUtils.buildIndex(entries))
                }
                Pair(zipArchive, ResourceRoots.ROOT)
            }

            // Jars come before directories in the result.
            jars + folders
        }

        18 -> {
            WSOrderDecline.request((target as IncomingOrderPresenter).orderId)
            Unit
        }

        19 -> {
            val layoutParams = ((target as BaseBottomSheet<*, *>).sheetContainer.value as ViewGroup).layoutParams
            // Both checks throw when the sheet is not laid out under a CoordinatorLayout with
            // CustomBottomSheetBehavior.
            if (layoutParams !is CoordinatorLayout.LayoutParams) {
                throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            }
            val behavior = layoutParams.behavior
            if (behavior !is CustomBottomSheetBehavior) {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            }
            behavior.apply {
                // Actions are enabled and refreshed only once.
                if (!accessibilityActionsEnabled) {
                    accessibilityActionsEnabled = true
                    updateAccessibilityActions()
                }
            }
        }

        else -> {
            val interactor = (target as ObnoBexView).interactor as ObnoBexPresenter
            val job = interactor.loadJob
            // Skips loading while a previous load job is still active.
            if (job == null || !job.isActive) {
                interactor.reload(false)
            }
            Unit
        }
    }
}
