/*
 * Posts notifications whose tap reopens the game activity, schedules later ones as wake-up alarms
 * aimed at AlarmReceiver, and cancels both. Apart from the context, the methods keep their state
 * only in one private preference file. Any instance on the same context, even after a restart,
 * therefore sees the notification counter, the identifiers recorded by setAlarm, the tap string
 * and the push values. clearAllLocalNotifications relies on those recorded identifiers to rebuild
 * each alarm's PendingIntent so that it can cancel it.
 */
package com.sytera.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.sytera.NotificationInterface;
import com.sytera.activities.AlarmReceiver;
import com.sytera.angrygranrunbase.AVUnityActivity;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Shows notifications at once, schedules local ones through AlarmManager (AlarmReceiver shows them), and keeps
 * the push registration record. State that must outlive the process is kept in SharedPreferences.
 */
public class AVNotifications implements NotificationInterface {

	/** Extra of the intent that a tapped notification opens the game with. */
	public static final String APP_OPENED_EXTRA = "appOpenedNotificationString";

	private static final String CHANNEL_ID = "game";
	private static final String ALARM_IDS = "alarmIds";
	private static final String LAST_NOTIFICATION_ID = "lastNotificationId";
	private static final String REGISTRATION_ID = "registrationId";
	private static final String SENDER_ID = "senderId";
	/**
	 * With update-current, a PendingIntent that matches an existing one takes the new extras
	 * rather than keeping the old ones. Matching means the same request code and target; extras
	 * are ignored.
	 */
	private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

	private final Context m_Context;
	private final SharedPreferences m_Prefs;

	public AVNotifications(Context context) {
		m_Context = context;
		m_Prefs = context.getSharedPreferences("AVNotifications", Context.MODE_PRIVATE);
	}

	public void showNotification(String header, String description) {
		showNotification(header, description, Notification.PRIORITY_DEFAULT);
	}

	public void showNotification(String header, String description, int priority) {
		NotificationManager manager = (NotificationManager) m_Context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From Android 8 the channel's importance, not setPriority, decides how the notification
		// shows. Creating a channel with an id that already exists does not add a second one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Game", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(m_Context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(m_Context);
		}
		// The tap string is read at each show and is empty when none was set. Every tap intent
		// uses request code 0 and matches the others, so each show updates the one shared
		// PendingIntent, and all posted notifications deliver the latest string.
		Intent open = new Intent(m_Context, AVUnityActivity.class)
				.putExtra(APP_OPENED_EXTRA, m_Prefs.getString(APP_OPENED_EXTRA, ""));
		builder.setContentTitle(header)
				.setContentText(description)
				.setSmallIcon(m_Context.getApplicationInfo().icon)
				.setPriority(priority)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(m_Context, 0, open, FLAGS));

		// Each notification gets an id of its own, so a new one does not replace one still shown.
		int id = m_Prefs.getInt(LAST_NOTIFICATION_ID, 0) + 1;
		// The counter is persisted so ids keep rising across restarts. apply writes in the
		// background but updates the in-memory value at once, so the next call already sees it.
		m_Prefs.edit().putInt(LAST_NOTIFICATION_ID, id).apply();
		manager.notify(id, builder.build());
	}

	public void scheduleLocalNotification(String header, String description, long numberToPulseIn) {
		scheduleLocalNotification(header, description, numberToPulseIn, 0);
	}

	public void scheduleLocalNotification(String header, String description, long numberToPulseIn, int identifier) {
		// The delay is in seconds: 60 gives an alarm at now plus 60000 ms.
		setAlarm(header, description, identifier, System.currentTimeMillis() + numberToPulseIn * 1000);
	}

	/**
	 * Takes the date that lies the given seconds ahead and sets its clock time to hour:minute in
	 * the default time zone. For example, from Monday 14:00 with 172800 seconds and 9, 30 it gives
	 * Wednesday 09:30. A short delay can give a time earlier than now. The alarm always uses
	 * identifier 0.
	 */
	public void scheduleLocalNotification(String header, String description, long numberToPulseIn, int hour, int minute) {
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(System.currentTimeMillis() + numberToPulseIn * 1000);
		at.set(Calendar.HOUR_OF_DAY, hour);
		at.set(Calendar.MINUTE, minute);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		setAlarm(header, description, 0, at.getTimeInMillis());
	}

	/** The identifier keys the alarm: scheduling again under it replaces the earlier one. */
	private void setAlarm(String header, String description, int identifier, long triggerAtMillis) {
		Intent intent = new Intent(m_Context, AlarmReceiver.class)
				.putExtra("title", header)
				.putExtra("message", description)
				.putExtra("identifier", identifier);
		// The identifier is the request code, and matching ignores extras. A second schedule under
		// the same identifier therefore yields the same PendingIntent, and set moves its alarm.
		alarmManager().set(AlarmManager.RTC_WAKEUP, triggerAtMillis,
				PendingIntent.getBroadcast(m_Context, identifier, intent, FLAGS));

		// The set returned by getStringSet must not be modified, so it is copied first; a repeated
		// identifier stays a single entry.
		Set<String> ids = new HashSet<>(m_Prefs.getStringSet(ALARM_IDS, Collections.<String>emptySet()));
		ids.add(String.valueOf(identifier));
		m_Prefs.edit().putStringSet(ALARM_IDS, ids).apply();
	}

	public void setAppOpenedNotificationString(String newString) {
		m_Prefs.edit().putString(APP_OPENED_EXTRA, newString).apply();
	}

	public void clearAllLocalNotifications() {
		for (String id : m_Prefs.getStringSet(ALARM_IDS, Collections.<String>emptySet())) {
			// This bare intent still matches the scheduled ones, because matching compares the
			// target and the request code, not the extras.
			alarmManager().cancel(PendingIntent.getBroadcast(m_Context, Integer.parseInt(id),
					new Intent(m_Context, AlarmReceiver.class), FLAGS));
		}
		m_Prefs.edit().remove(ALARM_IDS).apply();
		((NotificationManager) m_Context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	public boolean isPushRegistered() {
		return !TextUtils.isEmpty(m_Prefs.getString(REGISTRATION_ID, null)) && !TextUtils.isEmpty(getSenderId());
	}

	public void registerPushNotificationsWithSenderId(String registrationId, String senderId) {
		m_Prefs.edit().putString(REGISTRATION_ID, registrationId).putString(SENDER_ID, senderId).apply();
	}

	public void unregisterPushNotications() {
		m_Prefs.edit().remove(REGISTRATION_ID).remove(SENDER_ID).apply();
	}

	public String getSenderId() {
		return m_Prefs.getString(SENDER_ID, null);
	}

	private AlarmManager alarmManager() {
		return (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);
	}
}
