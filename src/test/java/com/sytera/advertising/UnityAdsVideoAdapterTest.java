package com.sytera.advertising;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sytera.Logged;
import com.sytera.angrygranrunbase.AVUnityActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsVideoAdapterTest {

	@Before
	public void startGame() {
		Robolectric.buildActivity(AVUnityActivity.class).setup();
	}

	private static UnityAdsVideoAdapter slot(String name) {
		UnityAdsVideoAdapter slot = new UnityAdsVideoAdapter();
		slot.name = name;
		slot.createWithKeys("1234567", "rewardedVideo");
		// Idles so that the callbacks posted while the slot was created arrive before it is
		// returned.
		shadowOf(Looper.getMainLooper()).idle();
		return slot;
	}

	@Test
	public void slotLoadsPresentsAndRewards() {
		UnityAdsVideoAdapter slot = slot("coins");
		slot.cache();
		assertTrue(slot.isReady());
		slot.show();
		// The show uses up the ready ad; readiness comes back only after the idle below runs.
		assertFalse(slot.isReady());
		shadowOf(Looper.getMainLooper()).idle();

		String sent = Logged.under("Unity");
		for (String method : new String[] {"SlotInitialized", "SlotLoaded", "SlotWillPresent", "SlotReward"}) {
			assertTrue(sent, sent.contains("VideoInterstitialManager " + method + " coins"));
		}
	}

	@Test
	public void rewardOnlyOnCompletedAndErrorsReachEverySlot() throws Exception {
		slot("first");
		UnityAdsVideoAdapter second = slot("second");
		Field sdk = UnityAdsVideoAdapter.class.getDeclaredField("_AdsListener");
		sdk.setAccessible(true);
		// The listener field is static, so it is read with a null instance.
		IUnityAdsListener listener = (IUnityAdsListener) sdk.get(null);
		// A skipped finish must send no reward.
		listener.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
		assertFalse(Logged.under("Unity").contains("SlotReward"));

		// A show before the placement is ready again plays nothing and asks the SDK for nothing.
		second.show();
		second.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Logged.under("Unity").contains("SlotFailedToLoad"));

		// One SDK error must reach each created slot, which is checked under both names.
		listener.onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "no ad ready");
		String sent = Logged.under("Unity");
		assertTrue(sent, sent.contains("SlotFailedToLoad first") && sent.contains("SlotFailedToLoad second"));
	}
}
