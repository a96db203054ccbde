/*
 * Declares the notification contract: showing a notification at once, scheduling local ones after
 * a delay or at an hour and minute, clearing them, and push registration with a sender id.
 */
package com.sytera;

public interface NotificationInterface {

	public void showNotification(String header, String description);

	public void showNotification(String header, String description,
			int priority);

	public void scheduleLocalNotification(String header, String description,
			long numberToPulseIn);

	/**
	 * This overload lets a scheduled notification carry its own identifier alongside the header
	 * and text.
	 */
	public void scheduleLocalNotification(String header, String description,
			long numberToPulseIn, int identifier);

	public void scheduleLocalNotification(String header, String description,
			long numberToPulseIn, int hour, int minute);

	public void setAppOpenedNotificationString(String newString);

	public void clearAllLocalNotifications();

	public boolean isPushRegistered();

	public void registerPushNotificationsWithSenderId(String registrationId,
			String senderId);

	public void unregisterPushNotications();

	public String getSenderId();
}
