/*
 * Handles a push: with active orders it shows a system notification, otherwise it opens the text
 * as a ReadItem; either way push_sound then plays.
 */
package app.background

import app.sound.SoundManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.domain.bus.BusPushNotification
import app.data.news.ReadItem
import kotlin.random.Random

class PushNotificationHandler(
    private val service: DriverServicePresenter,
    private val notification: BusPushNotification,
) {
    suspend fun run() {
        val orderStore = service.driverState.store

        // ACTIVE ORDERS
        if (orderStore.hasActiveOrders()) {
            val notificationId = Random(100).nextInt()
            // The id is kept in orderNotificationIds before the notification is posted under it.
            service.orderNotificationIds.add(notificationId)
            withContext(Dispatchers.Main) {
                PushNotificationShower(service, notificationId, notification).run()
            }
        } else {
            // The ReadItem carries the current epoch millis, the constant 1, the local date-time
            // string, null and the push text.
            val date = System.currentTimeMillis()
            val timestamp = LocalDateTime.now().toString()
            val text = notification.text
            val article = ReadItem(date, 1, timestamp, null, text)
            withContext(Dispatchers.Main) {
                OpenOrderContinuation(service, article, null).invokeSuspend(Unit)
            }
        }

        // SOUND
        SoundManager.loadSoundDefault(service.soundManager, "push_sound", false, 6)
    }
}
