// Stand-in for the AdColony SDK: configure marks it configured.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {
	private static boolean s_Configured;

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		s_Configured = true;
	}

	public static boolean isConfigured() {
		return s_Configured;
	}
}
