/*
 * Turns a millisecond count into clock-style text, truncating to whole seconds. Minutes wrap to
 * 0–59 only when there are hours, so the leading unit is never padded.
 */
package m2

/**
 * Formats the free time left of an inclusion (ms) for the "idle not available" message: h:mm:ss,
 * or m:ss under an hour (3725000 gives "1:02:05", 125000 gives "2:05").
 */
object TimeFormatter {

    @JvmStatic
    fun formatMinutes(millis: Long): String {
        val totalSeconds = millis / 1000
        var minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val hours = minutes / 60
        if (hours > 0) {
            minutes %= 60
        }
        // paddedMinutes is used only with hours; without them the minutes print unpadded, so 65000
        // gives "1:05".
        val paddedMinutes = (if (minutes < 10) "0" else "") + minutes
        return (if (hours > 0) "$hours:$paddedMinutes" else "$minutes") + ":" + (if (seconds < 10) "0" else "") + seconds
    }
}

/**
 * The same text as [TimeFormatter.formatMinutes].
 */
fun formatDuration(millis: Long): String = TimeFormatter.formatMinutes(millis)
