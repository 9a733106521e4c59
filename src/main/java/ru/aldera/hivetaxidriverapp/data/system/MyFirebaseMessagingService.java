/*
 * Turns Firebase Cloud Messaging data pushes into HiveBus events and handles registration token
 * changes. A push is routed by its "kind" entry. A new token is first stored in shared preferences
 * under "ThisToken" and then sent to the server.
 */
package ru.aldera.hivetaxidriverapp.data.system;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAppRegisterFcm;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPushNotification;
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateNews;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

public final class MyFirebaseMessagingService extends FirebaseMessagingService
{
	@Override
	public final void onMessageReceived(RemoteMessage message)
	{
		HiveBus bus = App.instance.container.getTracker();
		Map<String, String> map = message.getData();
		String kind = map.get("kind");
		if (kind == null)
		{
			return;
		}
		// Numeric codes and names are aliases, so "1" acts like "direct-notification"; any other
		// kind is ignored.
		switch (kind)
		{
			case "1":
			case "direct-notification":
				String s = map.get("text");
				bus.post(new BusPushNotification(s));
				break;
			case "2":
			case "new-article":
				String an = map.get("articleId");
				bus.post(new BusUpdateNews());
				break;
		}
	}

	@Override
	public final void onNewToken(String token)
	{
		super.onNewToken(token);
		App.instance.container.getSettings().preferences.edit().putString("ThisToken", token).apply();
		WSAppRegisterFcm.request(token);
	}
}
