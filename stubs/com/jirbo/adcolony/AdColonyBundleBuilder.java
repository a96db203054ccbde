// Stand-in for AdColony's mediation extras: a Bundle that holds the zone id that was set.
package com.jirbo.adcolony;

import android.os.Bundle;

public class AdColonyBundleBuilder {
	private static String s_ZoneId;

	public static void setZoneId(String zoneId) {
		s_ZoneId = zoneId;
	}

	public static Bundle build() {
		Bundle extras = new Bundle();
		extras.putString("zone_id", s_ZoneId);
		return extras;
	}
}
