package app.ui.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

object DateUtils {
    @JvmField
    val fallbackTime: MutableStateFlow<Long>
    /**
     * -1 means no server time has been synced yet.
     */
    @JvmField
    var startTimeMillis: Long = -1L
    var syncState: Job? = null
    @JvmField
    var timeZone: DateTimeZone = DateTime().zone
    var timer: Timer? = null
    @JvmField
    val zeroTime: MutableStateFlow<Long>

    fun createTimer(): Timer {
        val timer = Timer()
        // Starts at once with no delay and then fires every 1000 ms.
        timer.schedule(TimeTickTask(), 0L, 1000L)
        return timer
    }

    /**
     * Преобразует строку [time] в объект [DateTime]
     * @param time Время
     * @return Объект [DateTime]
     */
    @JvmStatic
    fun parseDateTime2(time: String): DateTime {
        // withOffsetParsed keeps the offset from the string instead of converting to the device
        // zone, and syncTime relies on this for timeZone.
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(time)
    }

    /**
     * Форматирует время в строку вида "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ"
     * @return Время
     */
    @SuppressLint("SimpleDateFormat")
    @JvmStatic
    fun formatServerTime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.getDefault())
        sdf.timeZone = timeZone.toTimeZone()
        // Formats startTimeMillis, the last synced server time, not the current clock.
        var res = sdf.format(startTimeMillis)
        // ZZZ gives an offset like +0300; this cuts the last two digits and appends ":00", so
        // +0300 becomes +03:00 and any non-zero offset minutes become 00.
        res = res.substring(0, res.length - 2)
        return "$res:00"
    }

    /**
     * Переводит [currentTime] в минуты (× 60 / [significantDigits]) и форматирует как "ч:мм" или "м"
     */
    fun formatHours(currentTime: Double, significantDigits: Int): String {
        val finalHours = currentTime * 60
        // Integer math truncates, so with significantDigits 1, 90 gives 5400 and 0.5 gives 30.
        var time = (finalHours / significantDigits).toInt()
        return when {
            // Below one minute the result is "0".
            time < 1 -> "0"
            else -> {
                val hours = time / 60
                // With 125 minutes this gives "2:05"; under an hour it gives bare minutes, such as
                // "45".
                val minutes = if (hours > 0) time % 60 else time
                "${if (hours > 0) "$hours:" else ""}${if (minutes < 10 && hours > 0) "0" else ""}$minutes"
            }
        }
    }

    /**
     * Форматирует дату-время и возвращает результат в виде строки
     * @param time Дата время
     * @return Строка, содержащая дату-время
     */
    @JvmStatic
    fun formatDateTime(time: DateTime): String {
        val calendar = GregorianCalendar()
        // Uses the zone of the value itself, so the day and hour match its own offset.
        calendar.timeZone = time.zone.toTimeZone()
        calendar.timeInMillis = time.millis

        // The month name follows the device locale while the day and time use the value's zone.
        val sdf = SimpleDateFormat("MMM", Locale.getDefault())
        val date = Date()
        date.time = time.millis
        return String.format(
            "%d %s %02d:%02d",
            calendar.get(GregorianCalendar.DAY_OF_MONTH),
            sdf.format(date),
            calendar.get(GregorianCalendar.HOUR_OF_DAY),
            calendar.get(GregorianCalendar.MINUTE)
        )
    }

    /**
     * Форматирует время из промежутка, значения которого указано в минутах, в строку формата HH:mm
     * @return Время в виде строки
     */
    @JvmStatic
    fun formatMinutesAsClock(minutes: Int): String {
        val hours = minutes / 60
        val minut = minutes % 60
        // 125 gives "02:05"; a negative input gives negative fields.
        return String.format("%02d:%02d", hours, minut)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatTimeOfDay(millis: Long): String? {
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        sdf.timeZone = timeZone.toTimeZone()
        // 0 is treated as no time and returns null.
        return if (millis == 0L) {
            null
        } else {
            sdf.format(millis)
        }
    }

    /**
     * Форматирует дату-время и возвращает результат в виде строки
     * @param time Дата-время
     * @return Строка, содержащая время
     */
    @JvmStatic
    fun formatHourMinute(time: DateTime): String {
        val calendar = GregorianCalendar()
        calendar.timeZone = time.zone.toTimeZone()
        calendar.timeInMillis = time.millis
        val hours = calendar.get(GregorianCalendar.HOUR_OF_DAY)
        val minutes = calendar.get(GregorianCalendar.MINUTE)
        return String.format("%02d:%02d", hours, minutes)
    }

    /**
     * Запускает синхронизацию времени сеанса
     * @param time Время сеанса
     */
    @JvmStatic
    fun syncTime(time: String) {
        val dateTime = parseDateTime2(time)
        // The zone and start time come from the server string and replace the device values.
        timeZone = dateTime.zone
        startTimeMillis = dateTime.millis
        // Creates a timer only if none runs, so repeated syncs do not stack tick tasks.
        if (timer == null) {
            timer = createTimer()
        }
    }

    init {
        // Runs when the object is first used, while startTimeMillis is still -1.
        zeroTime = MutableStateFlow(startTimeMillis)
        fallbackTime = zeroTime
        System.currentTimeMillis()
    }
}
