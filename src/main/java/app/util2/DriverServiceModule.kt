package app.util2

import android.text.InputFilter
import android.text.TextWatcher

import app.inputfield.InputConfig
import app.inputfield.InputDefaults
import app.inputfield.Validator
import app.jalsaren.BuilderProvider
import app.jalsaren.LoadTicketJob
import app.jalsaren.TicketInfoPresenter
import selribex.SelriBexPresenter as TicketInfoCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoRouter
import ru.tinkoff.acquiring.sdk.views.q_2

import app.io.FileSource
import app.io.Watchdog
import okio.Buffer
import okio.ByteString
import okio.Path
import okio.Path.Companion.toPath

class DriverServiceModule : q_2 {

    override fun b() {}

    fun createRouter(
        componentBuilder: BuilderProvider,
        region: Byte,
        orderId: Long,
        tariffId: Long? = null,
        callback: TicketInfoCallback? = null,
    ): PrinonoTicketInfoRouter {
        // A null tariffId or callback is passed on to the builder as is.
        val newBuilder = componentBuilder.newBuilder().withTicketType(region).withTimestamp(orderId).withTicketId(tariffId)
            .withListener(callback).build()

        val fh = PrinonoTicketInfoRouter(newBuilder)
        val presenter = newBuilder.presenter() as TicketInfoPresenter
        // The presenter gets its router before the load job is launched in the presenter's
        // coroutine scope.
        presenter.router = fh
        presenter.scope().launch(
            Dispatchers.IO
        ) {
            LoadTicketJob(presenter).run()
        }
        return fh
    }

    companion object {

        // Binary search over the newline-separated entries in [domain] for the labels of [rule]
        // starting at [ruleIndex], joined by '.'.
        @JvmStatic
        fun findDomainRule(
            domain: ByteArray,
            rule: Array<ByteArray>,
            ruleIndex: Int,
        ): String? {
            // Entries must be sorted by unsigned bytes and each must end with '\n', including the
            // last, or the scan for the line end runs past the array. For labels ["ab", "c"] at
            // ruleIndex 0 the compared key is "ab.c".
            var low = 0
            var high = domain.size

            while (low < high) {
                // Step back to the '\n' that precedes the entry in the middle of the range.
                var mid = (low + high) / 2
                // Stopping at -1 lets the first entry start at index 0.
                while (mid > -1 && domain[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val start = mid + 1

                // Search for the '\n' that ends the current entry.
                var end = 1
                // The search starts one byte in, so every entry is at least one byte long.
                while (domain[start + end] != '\n'.code.toByte()) {
                    end++
                }
                val lineEnd = start + end
                val entryLength = lineEnd - start

                // Compare the unsigned bytes of the labels with the entry.
                var labelIndex = ruleIndex
                var labelByteIndex = 0
                var entryByteIndex = 0
                // When set, the next key byte is the '.' between two labels.
                var expectDot = false
                var labelCompare: Int
                while (true) {
                    val byte0: Int
                    if (expectDot) {
                        byte0 = '.'.code
                        expectDot = false
                    } else {
                        byte0 = rule[labelIndex][labelByteIndex].toInt() and 0xff
                    }
                    labelCompare = byte0 - (domain[start + entryByteIndex].toInt() and 0xff)
                    if (labelCompare != 0) {
                        break
                    }
                    entryByteIndex++
                    labelByteIndex++
                    if (entryByteIndex == entryLength) {
                        break
                    }
                    if (rule[labelIndex].size != labelByteIndex) {
                        continue
                    }
                    // The current label is exhausted: go on with the next one after a dot.
                    if (labelIndex == rule.size - 1) {
                        break
                    }
                    labelIndex++
                    expectDot = true
                    // This is -1 so that the increment after the dot comparison lands on the
                    // label's first byte.
                    labelByteIndex = -1
                }

                // A negative comparison means the key sorts before this entry, so the search keeps
                // the lower half.
                if (labelCompare >= 0) {
                    if (labelCompare > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // The compared bytes match; the remaining lengths decide.
                    val entryBytesLeft = entryLength - entryByteIndex
                    var labelBytesLeft = rule[labelIndex].size - labelByteIndex
                    for (i in labelIndex + 1 until rule.size) {
                        labelBytesLeft += rule[i].size
                    }
                    // Equal remaining lengths are an exact match. Extra key bytes sort the key
                    // after the entry, and a longer entry sorts it before.
                    if (labelBytesLeft >= entryBytesLeft) {
                        if (labelBytesLeft <= entryBytesLeft) {
                            return String(domain, start, entryLength, StandardCharsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                // mid is the '\n' before the entry, so the entry itself drops out of the range.
                high = mid
            }
            return null
        }

        @JvmStatic
        fun scheduleTimeout(
            timeout: FileSource,
            timeoutNanos: Long,
            hasDeadline: Boolean,
        ) {
            // Start the watchdog thread when the first timeout is scheduled.
            if (FileSource.head == null) {
                // This node is only the list head; real timeouts hang off its f link.
                FileSource.head = FileSource()
                val thread: Thread = Watchdog("Okio Watchdog")
                // As a daemon, the watchdog does not keep the process alive.
                thread.isDaemon = true
                thread.start()
            }
            // Get the shortest timeout/deadline in nanos.
            val now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // With a 5 s timeout and a deadline 3 s away, the node expires at now + 3 s.
                timeout.timeoutAt = Math.min(timeoutNanos, timeout.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                timeout.timeoutAt = timeoutNanos + now
            } else if (hasDeadline) {
                timeout.timeoutAt = timeout.deadlineNanoTime()
            } else {
                // A call with neither a timeout nor a deadline has nothing to schedule.
                throw AssertionError()
            }
            // Insert the timeout in the sorted list.
            val remainingNanos = timeout.timeoutAt - now
            var prev = FileSource.head!!
            while (true) {
                val next = prev.next ?: break
                // The strict '<' places a new node after existing nodes with the same remaining
                // time.
                if (remainingNanos < next.timeoutAt - now) break // Insert here!
                prev = next
            }
            timeout.next = prev.next
            prev.next = timeout
            // The watchdog sleeps only until the head expires, so only a new head changes its
            // wait.
            if (prev === FileSource.head) FileSource.condition.signal() // Wake up the watchdog when inserting at the front.
        }

        @JvmStatic
        fun isNotClassFile(
            path: Path,
        ): Boolean {
            // ".CLASS" in any case counts as a class file.
            return !path.name.endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNextWatchdog(): FileSource? {
            val head = FileSource.head!!.next

            // If the head of the list is null then wait for the idle timeout before checking again.
            if (head == null) {
                val startNanos = System.nanoTime()
                FileSource.condition.await(FileSource.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // Returning the head node signals that the list stayed empty for the whole idle
                // period. null tells the caller to check again.
                return if (FileSource.head!!.next == null && System.nanoTime() - startNanos >= FileSource.IDLE_TIMEOUT_NANOS) FileSource.head else null
            }

            // If the first timeout hasn't expired yet then wait for it. Otherwise try to claim it!
            val waitNanos = head.timeoutAt - System.nanoTime()
            if (waitNanos > 0L) {
                FileSource.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                // The wait may end early or a sooner node may have been inserted, so the caller
                // re-checks instead of claiming.
                return null
            }

            // We claim the next element of the timeout list!
            FileSource.head!!.next = head.next
            // The node is unlinked so it no longer points into the list.
            head.next = null
            head.state = 2
            return head
        }

        @JvmStatic
        fun String.decodeBase64(): ByteString? {
            // Ignore trailing '=' padding and whitespace characters at the end.
            var limit = length
            loop@ while (limit > 0) {
                when (this[limit - 1]) {
                    '=', '\n', '\r', ' ', '\t' -> limit--
                    else -> break@loop
                }
            }

            // This is an upper bound (8 chars give 6 bytes), since whitespace inside the string
            // shrinks the output. Long arithmetic keeps limit * 6 from overflowing.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0

            for (pos in 0 until limit) {
                val c = this[pos]

                // Standard and URL-safe alphabets are both accepted, even mixed. An '=' before the
                // trailing run is rejected.
                val bitsEncoded = when (c) {
                    in 'A'..'Z' -> c - 'A'
                    in 'a'..'z' -> c - 'a' + 26 // 26 = range of 'A'..'Z'
                    in '0'..'9' -> c - '0' + 52 // 52 = range of 'A'..'Z' and 'a'..'z'
                    '+', '-' -> 62
                    '/', '_' -> 63
                    '\n', '\r', ' ', '\t' -> continue
                    else -> return null
                }

                // Append this char's 6 bits to the word.
                word = (word shl 6) or bitsEncoded
                inCount++

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                if (inCount % 4 == 0) {
                    // toByte keeps only the low 8 bits, so older bits left in word need no
                    // masking.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            // Decode the chars of an incomplete last group.
            when (inCount % 4) {
                // A single char is not enough to encode a byte.
                1 -> return null
                // Two chars carry 12 bits and give one byte, with the low 4 bits dropped. "QQ"
                // decodes to 0x41.
                2 -> out[outCount++] = ((word shl 12) shr 16).toByte()
                3 -> {
                    // Three chars carry 18 bits and give two bytes, with the low 2 bits dropped.
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }

            return if (outCount == out.size) ByteString.of(*out) else ByteString.of(*out.copyOf(outCount))
        }

        @JvmStatic
        fun String.decodeHex(): ByteString {
            // An odd length throws IllegalArgumentException.
            require(length % 2 == 0) { "Unexpected hex string: $this" }

            val result = ByteArray(length / 2)
            for (i in result.indices) {
                val d1 = Character.digit(this[i * 2], 16)
                val d2 = Character.digit(this[i * 2 + 1], 16)
                require(d1 != -1 && d2 != -1) { "Unexpected hex string: $this" }
                // The first char of each pair becomes the high nibble.
                result[i] = ((d1 shl 4) + d2).toByte()
            }
            return ByteString.of(*result)
        }

        @JvmStatic
        fun String.encodeUtf8(): ByteString {
            val result = ByteString.of(*toByteArray(Charsets.UTF_8))
            // okio's own encodeUtf8 also keeps this string as the result's utf8 cache (internal).
            return result
        }

        @JvmStatic
        fun String.parsePath(isDirectory: Boolean): Path {
            val buffer = Buffer()
            buffer.writeUtf8(this)
            return buffer.readUtf8().toPath(isDirectory)
        }

        @JvmStatic
        fun toPath(file: File): Path {
            val s = file.toString()
            return s.parsePath(false)
        }

        @JvmStatic
        fun ByteArray.toByteString(): ByteString {
            val byteCount = size
            require(byteCount.toLong() <= size.toLong())
            // The copy keeps later writes to this array from reaching the result.
            return ByteString.of(*copyOfRange(0, byteCount))
        }

        @JvmStatic
        fun createTextField(
            hint: String,
            maxLength: Int = 1,
            regex: String,
            beforeChanged: (String) -> Unit = InputDefaults.defaultBeforeChanged,
            afterChanged: (String) -> Unit = InputDefaults.defaultAfterChanged,
            textWatcher: Array<out TextWatcher>? = null,
            textFilter: Array<out InputFilter>? = null,
            formatText: String? = null,
            errorCallback: Validator,
        ): InputConfig = InputConfig(
            hint,
            maxLength,
            regex,
            { _: Any? -> }, // stands in for a shrunk lambda whose body is not known; no caller reads it
            errorCallback,
            { _: Any? -> }, // likewise
            beforeChanged,
            afterChanged,
            textFilter,
            textWatcher,
            formatText,
        )
    }
}
