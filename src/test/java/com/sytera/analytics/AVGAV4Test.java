/*
 * Checks that an event reaches the tracker with its tracking id and current screen, and that an
 * event sent before initTracker is only logged.
 */
package com.sytera.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sytera.Logged;
import com.sytera.angrygranrunbase.AVUnityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AVGAV4Test {

	@Before
	public void noTrackerYet() throws Exception {
		// The tracker is static and survives between tests, so it is cleared here to make each
		// test start uninitialised.
		Field tracker = AVGAV4.class.getDeclaredField("m_V4Tracker");
		tracker.setAccessible(true);
		tracker.set(null, null);
	}

	@Test
	public void eventIsSentWithTrackerIdAndScreen() {
		Robolectric.buildActivity(AVUnityActivity.class).setup();
		AVGAV4.initTracker("UA-1");
		AVGAV4.trackScreen("Menu");
		AVGAV4.trackEvent("Shop", "Buy", "Coins", 5);

		assertEquals("hit UA-1 screen=Menu {category=Shop, action=Buy, label=Coins, value=5}\n", Logged.under("GAv4"));
	}

	@Test
	public void eventBeforeInitTrackerIsLoggedAndDropped() {
		AVGAV4.trackEvent("Shop", "Buy", "Coins", 5);

		assertEquals("", Logged.under("GAv4"));
		assertTrue(Logged.under("AVSharedScripts").contains("Google Analytics V4 Tracker is not initialised!!!"));
	}
}
