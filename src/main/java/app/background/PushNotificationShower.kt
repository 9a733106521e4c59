/*
 * Posts the push text as a high-priority, auto-cancelling system notification whose tap opens
 * MainActivity with the text attached, creating the channel first where required.
 */
package app.background

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.domain.bus.BusPushNotification
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

class PushNotificationShower(
    private val service: DriverServicePresenter,
    private val notificationId: Int,
    private val notification: BusPushNotification,
) {
    suspend fun run() {
        val driverRouter = service.router as DriverServiceRouter
        val msg = notification.text

        val context = Navigation.getAppContext()
        val manager = NotificationManagerCompat.from(context)
        // Channels exist from API 26; creating one with an existing id does not reset its
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    "hivetaxi-driver-default",
                    context.getString(R.string.notifications_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT,
                ),
            )
        }
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TOP closes
        // activities above an existing MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("kind", "direct-notification")
        intent.putExtra("text", msg)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every such notification share one
        // PendingIntent, so its extras always hold the latest text.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
            )

        // The same push type string serves as title and ticker.
        val type = context.getString(R.string.read_news_type_push)
        val message = NotificationCompat.Builder(context, "hivetaxi-driver-default")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(type)
            .setStyle(NotificationCompat.BigTextStyle().bigText(msg))
            .setContentText(msg)
            .setTicker(type)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        // Grouping applies from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) message.setGroup("NotificationGroupNotification")

        // Posting again with an id already shown replaces that notification.
        manager.notify(notificationId, message.build())
    }
}
