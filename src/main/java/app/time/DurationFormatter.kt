/*
 * Splits seconds into hours, minutes and seconds by integer division, pads seconds to two digits,
 * and pads minutes only from an hour on.
 */
package app.time

/**
 * Formats a ride time in seconds as the taximeter shows it: "1:02:05" from an hour on, "62:05"
 * style below; count is the number of whole hours.
 */
object DurationFormatter {

    class FormattedDuration(val count: Int, val text: String)

    fun formatDuration(totalSeconds: Long): FormattedDuration {
        /**
         * For 3725, minutes is 62, seconds 5 and hours 1, then minutes becomes 2, giving "1:02:05"
         * with count 1. For 125 the result is "2:05" with count 0.
         */
        var minutes = (totalSeconds / 60).toInt()
        val seconds = (totalSeconds % 60).toInt()
        val hours = minutes / 60
        if (hours > 0) {
            minutes %= 60
        }
        val paddedMinutes = (if (minutes < 10) "0" else "") + minutes
        val hoursAndMinutes = if (hours > 0) "$hours:$paddedMinutes" else "" + minutes
        val paddedSeconds = (if (seconds < 10) "0" else "") + seconds
        return FormattedDuration(hours, "$hoursAndMinutes:$paddedSeconds")
    }
}
