/*
 * Tests AVNotifications against Robolectric's notification and alarm shadows, with fired alarms
 * delivered as broadcasts to AlarmReceiver. Several tests deliberately use a second instance, to
 * show that state lives in the preference file and not in the object.
 */
package com.sytera.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sytera.Logged;
import com.sytera.angrygranrunbase.AVUnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AVNotificationsTest {

	/**
	 * Every AVNotifications built here uses the application context, so these shadows see all the
	 * notifications and alarms they post.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager shown = shadowOf(app.getSystemService(NotificationManager.class));
	private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

	private Intent tapped(Notification notification) {
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void showPostsEachNotificationThatOpensTheGame() {
		AVNotifications notifications = new AVNotifications(app);
		notifications.showNotification("Game", "is waiting");
		// Each call gets a new, higher id, so the second notification is posted beside the first
		// instead of replacing it.
		notifications.showNotification("Game", "again", Notification.PRIORITY_HIGH);

		assertEquals(2, shown.size());
		Notification first = shown.getAllNotifications().get(0);
		assertEquals("Game", first.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("is waiting", first.extras.getString(Notification.EXTRA_TEXT));
		assertTrue((first.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(AVUnityActivity.class.getName(), tapped(first).getComponent().getClassName());
		// Both calls create the channel under one id, which leaves a single channel.
		assertEquals(1, shown.getNotificationChannels().size());
	}

	private String fireNextAlarm() {
		// Runs the next alarm at once, idles so the delivery's main-looper work finishes, and
		// returns the title of the newest notification.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(app.getMainLooper()).idle();
		return shown.getAllNotifications().get(shown.size() - 1).extras.getString(Notification.EXTRA_TITLE);
	}

	@Test
	public void alarmShowsNotificationWithActivityAliveOrGone() {
		ActivityController<AVUnityActivity> game = Robolectric.buildActivity(AVUnityActivity.class).setup();
		long now = System.currentTimeMillis();
		game.get().getNotificationManager().scheduleLocalNotification("Come back", "Bonus", 60, 7);
		// One second of slack, because now is read before the call.
		assertEquals(now + 60000, alarms.peekNextScheduledAlarm().getTriggerAtMs(), 1000);
		assertEquals("Come back", fireNextAlarm());
		// While the activity is alive the alarm path logs no "New instance created."; after
		// destroy it does, and the notification still appears.
		assertFalse(Logged.under("AVNotifications").contains("New instance created."));

		game.destroy();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 2);
		// 172800 seconds puts the date two days ahead, and its time is then set to 09:30.
		new AVNotifications(app).scheduleLocalNotification("Morning", "Run", 2 * 24 * 3600, 9, 30);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
		assertEquals(day.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
		assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));
		assertEquals("Morning", fireNextAlarm());
		assertTrue(Logged.under("AVNotifications").contains("New instance created."));
	}

	@Test
	public void clearAllCancelsAlarmsAndShownNotificationsAlsoAfterRestart() {
		AVNotifications notifications = new AVNotifications(app);
		notifications.scheduleLocalNotification("A", "no identifier", 60);
		notifications.scheduleLocalNotification("B", "first", 60, 1);
		notifications.scheduleLocalNotification("B", "replaces first", 120, 1);
		notifications.showNotification("C", "shown");
		// A sits under identifier 0, and the second B replaced the first under 1, which leaves two
		// alarms.
		assertEquals(2, alarms.getScheduledAlarms().size());

		// A fresh instance clears them using only the identifiers stored in preferences.
		new AVNotifications(app).clearAllLocalNotifications();
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(0, shown.size());
	}

	@Test
	public void tappedNotificationCarriesAppOpenedString() {
		// Separate instances share the preference file, so the string set through one reaches the
		// other's tap intent.
		new AVNotifications(app).setAppOpenedNotificationString("daily-bonus");
		new AVNotifications(app).showNotification("Game", "is waiting");

		Intent open = tapped(shown.getAllNotifications().get(0));
		assertEquals("daily-bonus", open.getStringExtra(AVNotifications.APP_OPENED_EXTRA));
	}

	@Test
	public void pushRegistrationNeedsBothValuesUntilUnregistered() {
		AVNotifications notifications = new AVNotifications(app);
		notifications.registerPushNotificationsWithSenderId("token", "sender");
		assertTrue(new AVNotifications(app).isPushRegistered());
		assertEquals("sender", notifications.getSenderId());

		notifications.unregisterPushNotications();
		assertFalse(notifications.isPushRegistered());
		// An empty token counts as unregistered even when a sender id is present.
		notifications.registerPushNotificationsWithSenderId("", "sender");
		assertFalse(notifications.isPushRegistered());
	}
}
