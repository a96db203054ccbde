package com.sytera.analytics;

import android.content.Context;
import android.util.Log;

import com.sytera.angrygranrunbase.AVUnityActivity;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Holds one shared Google Analytics tracker for the process.
 */
public class AVGAV4 {

	private static Tracker m_V4Tracker = null;
	
	
	
	public static void initTracker(String gaTrackerId)
	{	
		// Only the first tracker ID is used; later calls are ignored.
		if( m_V4Tracker == null)
		{
			// Needs the activity to exist before this is called.
			Context ctx = AVUnityActivity.CurrentInstance;
			m_V4Tracker = GoogleAnalytics.getInstance(ctx).newTracker( gaTrackerId );
			m_V4Tracker.enableAdvertisingIdCollection(true);
			// 100 means every hit is sent, with no sampling.
			m_V4Tracker.setSampleRate(100);
		}
	}
	
	
	
	/**
	 * May return null; callers below rely on the catch to absorb that.
	 */
	public static Tracker getTracker()
	{
		if (m_V4Tracker == null)
		{
			// We've a problem - print a warning
			Log.e("AVSharedScripts", "Google Analytics V4 Tracker is not initialised!!!");
		}
		return m_V4Tracker;
	}
	
	
	
	public static void trackScreen(String screen)
	{
		try
		{
			// Sets the screen only; no hit is sent here, so later events carry this screen.
			getTracker().setScreenName(screen);
		}
		catch (Exception ex)
		{
			Log.e("AVSharedScripts", "Exception while tracking screen: " + ex.getLocalizedMessage());
		}
	} // trackScreen
	
	
	
	/**
	 Track events (not screen visits)

	 @param category		Category of the event
	 @param action			Action of the event
	 @param label			Label of the event
	 @param value			Value of the event
	 */
	public static void trackEvent(String category, String action, String label, long value)
	{
		// Any failure, including an uninitialized tracker, is logged and the event dropped.
		try
		{
			HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
			builder.setCategory(category);
			builder.setAction(action);
			builder.setLabel(label);
			builder.setValue(value);
			getTracker().send(builder.build());
		}
		catch (Exception ex)
		{
			Log.e("AVSharedScripts", "Exception while sending event: " + ex.getLocalizedMessage());
		}
	} // track event
}
