// Stand-in for Google Analytics v4's Tracker: keeps its screen name and logs each hit under the tag "GAv4".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private final String m_TrackingId;
	private String m_ScreenName;

	Tracker(String trackingId) {
		m_TrackingId = trackingId;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void setSampleRate(double sampleRate) {
	}

	public void setScreenName(String screenName) {
		m_ScreenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("GAv4", "hit " + m_TrackingId + " screen=" + m_ScreenName + " " + hit);
	}
}
