package com.sytera.angrygranrunbase;

import android.os.Bundle;

import com.sytera.NotificationInterface;
import com.sytera.notifications.AVNotifications;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity. The Java side reaches the running game through CurrentInstance, which is null
 * while no activity is alive.
 */
public class AVUnityActivity extends UnityPlayerActivity {

	/**
	 * Null while no activity is alive.
	 */
	public static AVUnityActivity CurrentInstance;

	private NotificationInterface m_NotificationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CurrentInstance = this;
		m_NotificationManager = new AVNotifications(this);
	}

	@Override
	protected void onDestroy() {
		// Clear only if this activity is still the current one. A newer activity may have replaced
		// it before this one is destroyed, and that one must stay reachable.
		if (CurrentInstance == this) {
			CurrentInstance = null;
		}
		super.onDestroy();
	}

	public NotificationInterface getNotificationManager() {
		return m_NotificationManager;
	}
}
