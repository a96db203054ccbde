/*
 * Checks that the launch intent opens AVUnityActivity, that the running activity is published as
 * CurrentInstance with a manager that posts notifications, and that destroying it clears
 * CurrentInstance.
 */
package com.sytera.angrygranrunbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AVUnityActivityTest {

	@Test
	public void launchSetsCurrentInstanceAndManagerAndDestroyClearsIt() {
		Context app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage resolves the launcher activity declared in the manifest.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(AVUnityActivity.class.getName(), launch.getComponent().getClassName());

		ActivityController<AVUnityActivity> game = Robolectric.buildActivity(AVUnityActivity.class, launch).setup();
		assertSame(game.get(), AVUnityActivity.CurrentInstance);
		AVUnityActivity.CurrentInstance.getNotificationManager().showNotification("Hello", "Run");
		assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());

		// destroy runs onDestroy, which clears CurrentInstance only while it still points at this
		// activity.
		game.destroy();
		assertNull(AVUnityActivity.CurrentInstance);
	}
}
