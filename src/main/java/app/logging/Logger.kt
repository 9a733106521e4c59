package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Formatter

/**
 * Level 0 is a fan-out logger: it forwards every call to LoggerRegistry.loggers and must never
 * reach log() itself.
 */
class Logger(@JvmField val level: Int) {

    /**
     * Per thread, a tag applies only to the next log() call on that thread.
     */
    @JvmField
    val tag = ThreadLocal<String?>()

    fun debug(msg: String?, vararg args: Any?) {
        when (level) {
            0 -> {
                for (log in LoggerRegistry.loggers) {
                    log.debug(msg, *args)
                }
            }

            else -> this.log(Log.DEBUG, null, msg, *args)
        }
    }

    fun debugException(e: Exception?) {
        when (level) {
            0 -> {
                for (log in LoggerRegistry.loggers) {
                    log.debugException(e)
                }
            }

            else -> this.log(Log.DEBUG, e, null)
        }
    }

    fun errorThrowable(e: Throwable?) {
        when (level) {
            0 -> {
                for (log in LoggerRegistry.loggers) {
                    log.errorThrowable(e)
                }
            }

            else -> this.log(Log.ERROR, e, null)
        }
    }

    fun errorWithMessage(e: Throwable?, msg: String?, vararg args: Any?) {
        when (level) {
            0 -> {
                for (log in LoggerRegistry.loggers) {
                    log.errorWithMessage(e, msg, *args)
                }
            }

            else -> this.log(Log.ERROR, e, msg, *args)
        }
    }

    fun error(msg: String?, vararg args: Any?) {
        when (level) {
            0 -> {
                for (log in LoggerRegistry.loggers) {
                    log.error(msg, *args)
                }
            }

            else -> this.log(Log.ERROR, null, msg, *args)
        }
    }

    fun info(msg: String?, vararg args: Any?) {
        when (level) {
            0 -> {
                for (log in LoggerRegistry.loggers) {
                    log.info(msg, *args)
                }
            }

            else -> this.log(Log.INFO, null, msg, *args)
        }
    }

    /**
     * Sets the tag on every registered logger for the calling thread, not on this instance.
     */
    fun setTag(msg: String?) {
        for (log in LoggerRegistry.loggers) {
            log.tag.set(msg)
        }
    }

    fun log(priority: Int, throwable: Throwable?, message: String?, vararg args: Any?) {
        // Consume tag if present.
        var message = message
        // The tag is cleared before any early return, so it is consumed even when nothing ends up
        // logged.
        val tag = tag.get()
        if (tag != null) {
            this.tag.remove()
        }

        // Build message.
        if (message == null || message.length == 0) {
            // Nothing to log without a message or a throwable.
            if (throwable == null) {
                return
            }
            // For example, error(null) with no throwable logs nothing, while errorThrowable(e)
            // logs just e's stack trace.
            message = getStackTraceString(throwable)
        } else {
            if (args.size != 0) {
                // The message is formatted only when args are given, so a message with a literal %
                // and no args is left as is.
                message = Formatter().format(message, *args).toString()
            }
            if (throwable != null) {
                message += "\n" + getStackTraceString(throwable)
            }
        }

        when (level) {
            0 -> {
                // Level 0 methods forward and never call log(), so reaching this branch means a
                // misuse.
                throw AssertionError()
            }

            else -> {
                if (priority == Log.ERROR) {
                    // Only ERROR priority is sent to Crashlytics; when there is no throwable, a
                    // RuntimeException stands in for it.
                    FirebaseCrashlytics.getInstance().recordException(
                        throwable
                            ?: RuntimeException(
                                if (tag != null) "TAG: $tag\n" else message
                            )
                    )
                }
            }
        }
    }

    private fun getStackTraceString(throwable: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        throwable.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }
}
