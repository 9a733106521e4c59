/*
 * Converts Joda DateTime values to and from ISO-8601 text for Moshi. Parsing accepts a date with
 * or without a time, while writing always emits date, hours, minutes, seconds and milliseconds.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class DateTimeAdapter {
    @FromJson
    fun fromJson(s: String): DateTime {
        return ISODateTimeFormat.dateOptionalTimeParser().parseDateTime(s)
    }

    @ToJson
    fun toJson(dateTime: DateTime): String {
        return ISODateTimeFormat.dateHourMinuteSecondMillis().print(dateTime)
    }
}
