package app.util2

import android.text.InputFilter
import android.text.TextWatcher

import app.inputfield.InputConfig
import app.inputfield.InputDefaults
import app.inputfield.Validator
import app.jalsaren.BuilderProvider
import app.jalsaren.LoadTicketJob
import app.jalsaren.TicketInfoPresenter
import app.tickets.TicketInfoCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoRouter
import ru.tinkoff.acquiring.sdk.views.q_2

import app.io.c0_2
import app.io.f_2
import app.io.k_2
import app.io.n_2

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
        val newBuilder = componentBuilder.newBuilder().region(region).orderId(orderId).tariffId(tariffId)
            .callback(callback).build()

        val fh = PrinonoTicketInfoRouter(newBuilder)
        val presenter = newBuilder.presenter() as TicketInfoPresenter
        // The presenter gets its router before the load job is launched in the presenter's
        // coroutine scope.
        presenter.router = fh
        presenter.coroutineScope().launch(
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
            timeout: f_2,
            timeoutNanos: Long,
            hasDeadline: Boolean,
        ) {
            // Start the watchdog thread when the first timeout is scheduled.
            if (f_2.l == null) {
                // This node is only the list head; real timeouts hang off its f link.
                f_2.l = f_2()
                val thread: Thread = t2.c_2("Okio Watchdog")
                // As a daemon, the watchdog does not keep the process alive.
                thread.isDaemon = true
                thread.start()
            }
            // Get the shortest timeout/deadline in nanos.
            val now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // With a 5 s timeout and a deadline 3 s away, the node expires at now + 3 s.
                timeout.g = Math.min(timeoutNanos, timeout.c() - now) + now
            } else if (timeoutNanos != 0L) {
                timeout.g = timeoutNanos + now
            } else if (hasDeadline) {
                timeout.g = timeout.c()
            } else {
                // A call with neither a timeout nor a deadline has nothing to schedule.
                throw AssertionError()
            }
            // Insert the timeout in the sorted list.
            val remainingNanos = timeout.g - now
            var prev = f_2.l!!
            while (true) {
                val next = prev.f ?: break
                // The strict '<' places a new node after existing nodes with the same remaining
                // time.
                if (remainingNanos < next.g - now) break // Insert here!
                prev = next
            }
            timeout.f = prev.f
            prev.f = timeout
            // The watchdog sleeps only until the head expires, so only a new head changes its
            // wait.
            if (prev === f_2.l) f_2.i.signal() // Wake up the watchdog when inserting at the front.
        }

        @JvmStatic
        fun isNotClassFile(
            path: c0_2,
        ): Boolean {
            // ".CLASS" in any case counts as a class file.
            return !path.b().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNextWatchdog(): f_2? {
            val head = f_2.l!!.f

            // If the head of the list is null then wait for the idle timeout before checking again.
            if (head == null) {
                val startNanos = System.nanoTime()
                f_2.i.await(f_2.j, TimeUnit.MILLISECONDS)
                // Returning the head node signals that the list stayed empty for the whole idle
                // period. null tells the caller to check again.
                return if (f_2.l!!.f == null && System.nanoTime() - startNanos >= f_2.k) f_2.l else null
            }

            // If the first timeout hasn't expired yet then wait for it. Otherwise try to claim it!
            val waitNanos = head.g - System.nanoTime()
            if (waitNanos > 0L) {
                f_2.i.await(waitNanos, TimeUnit.NANOSECONDS)
                // The wait may end early or a sooner node may have been inserted, so the caller
                // re-checks instead of claiming.
                return null
            }

            // We claim the next element of the timeout list!
            f_2.l!!.f = head.f
            // The node is unlinked so it no longer points into the list.
            head.f = null
            head.e = 2
            return head
        }

        @JvmStatic
        fun String.decodeBase64(): n_2? {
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

            return if (outCount == out.size) n_2(out) else n_2(out.copyOf(outCount))
        }

        @JvmStatic
        fun String.decodeHex(): n_2 {
            // An odd length throws IllegalArgumentException.
            require(length % 2 == 0) { "Unexpected hex string: $this" }

            val result = ByteArray(length / 2)
            for (i in result.indices) {
                val d1 = u2.b.a(this[i * 2])
                val d2 = u2.b.a(this[i * 2 + 1])
                // The first char of each pair becomes the high nibble.
                result[i] = ((d1 shl 4) + d2).toByte()
            }
            return n_2(result)
        }

        @JvmStatic
        fun String.encodeUtf8(): n_2 {
            val result = n_2(toByteArray(Charsets.UTF_8))
            result.c = this
            return result
        }

        @JvmStatic
        fun String.parsePath(isDirectory: Boolean): c0_2 {
            val buffer = k_2()
            buffer.b0(this)
            return u2.c_2.d(buffer, isDirectory)
        }

        @JvmStatic
        fun toPath(file: File): c0_2 {
            val s = file.toString()
            return s.parsePath(false)
        }

        @JvmStatic
        fun ByteArray.toByteString(): n_2 {
            val byteCount = size
            t2.b.e(size.toLong(), 0L, byteCount.toLong())
            // The copy keeps later writes to this array from reaching the result.
            return n_2(copyOfRange(0, byteCount))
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
            com.google.gson.internal.c_2(12),
            errorCallback,
            com.google.gson.internal.c_2(13),
            beforeChanged,
            afterChanged,
            textFilter,
            textWatcher,
            formatText,
        )
    }
}
