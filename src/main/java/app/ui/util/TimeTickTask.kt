/*
 * Each run adds 1000 ms no matter how late it fires, so three runs after a sync at 10 000 ms
 * publish 13 000.
 */
package app.ui.util

import java.util.TimerTask

/**
 * The one-second tick of [DateUtils.createTimer]: the synced server time moves on by a second and
 * is published to [DateUtils.zeroTime].
 */
class TimeTickTask : TimerTask() {
    override fun run() {
        DateUtils.startTimeMillis += 1000L
        DateUtils.zeroTime.value = DateUtils.startTimeMillis
    }
}
