package com.sytera;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.sytera.advertising.UnityAdsVideoAdapter;
import com.sytera.analytics.AVGAV4;
import com.sytera.angrygranrunbase.AVUnityActivity;
import com.sytera.utility.admob.AdMobVideoRewards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the part of the game's Unity scripts, which are not here: starts the game's activity and makes their calls
 * once each, printing what comes back (Unity messages, notifications, analytics hits).
 * Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void playTheGameScripts() {
		ShadowLog.stream = System.out;
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// setup runs create, start and resume, so onCreate has already set CurrentInstance and
		// built the notification manager.
		AVUnityActivity game = Robolectric.buildActivity(AVUnityActivity.class).setup().get();

		NotificationInterface notifications = game.getNotificationManager();
		notifications.setAppOpenedNotificationString("opened-from-notification");
		notifications.showNotification("Welcome back", "Ready to run");
		notifications.scheduleLocalNotification("Come back", "Your daily bonus is waiting", 60, 1);
		ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));
		// Fires the alarm scheduled just above now rather than in 60 seconds; the idle then runs
		// whatever the delivery queued on the main looper.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		main.idle();
		notifications.registerPushNotificationsWithSenderId("registration-token", "sender-42");
		System.out.println("push registered: " + notifications.isPushRegistered() + ", sender " + notifications.getSenderId());
		notifications.unregisterPushNotications();

		UnityAdsVideoAdapter slot = new UnityAdsVideoAdapter();
		slot.name = "RewardedSlot";
		slot.createWithKeys("1234567", "rewardedVideo");
		// Idling here delivers the callbacks posted during setup before cache and show run.
		main.idle();
		slot.cache();
		slot.show();
		main.idle();

		AdMobVideoRewards rewards = new AdMobVideoRewards(game);
		rewards.rewardVideoAdsSetUp("rewarded-unit");
		main.idle();
		rewards.showRewardVideoAdvert();
		main.idle();

		AVGAV4.initTracker("UA-000000-1");
		AVGAV4.trackScreen("MainMenu");
		AVGAV4.trackEvent("Shop", "Buy", "Coins", 100);

		// Prints the notifications still posted, just before the last line clears them along with
		// the alarms.
		for (Notification posted : shadowOf(game.getSystemService(NotificationManager.class)).getAllNotifications()) {
			System.out.println("notification: " + posted.extras.getString(Notification.EXTRA_TITLE) + " - "
					+ posted.extras.getString(Notification.EXTRA_TEXT));
		}
		notifications.clearAllLocalNotifications();
	}
}
