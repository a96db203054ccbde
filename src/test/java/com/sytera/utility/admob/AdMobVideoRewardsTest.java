package com.sytera.utility.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sytera.Logged;
import com.sytera.angrygranrunbase.AVUnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdMobVideoRewardsTest {

	/**
	 * JUnit creates a new test object for each test, so each test gets a fresh activity.
	 */
	private final Activity game = Robolectric.buildActivity(AVUnityActivity.class).setup().get();
	private final ShadowLooper main = shadowOf(Looper.getMainLooper());

	private static int count(String message) {
		// Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
		// counts the occurrences: two messages give three pieces and 2. The trailing space stops
		// "OnRewarded" from also counting "OnRewardedVideoAdOpened".
		return Logged.under("Unity").split("AdMobRewardVideoReceiver " + message + " ", -1).length - 1;
	}

	@Test
	public void loadedAdShowsRewardsAndNextLoads() {
		AdMobVideoRewards ads = new AdMobVideoRewards(game);
		ads.rewardVideoAdsSetUp("rewarded-unit");
		main.idle();
		assertEquals(1, count("OnRewardedVideoAdLoaded"));

		ads.showRewardVideoAdvert();
		main.idle();
		for (String message : new String[] {"OnRewardedVideoAdOpened", "OnRewardedVideoStarted", "OnRewarded",
				"OnRewardedVideoAdClosed"}) {
			assertEquals(message, 1, count(message));
		}
		assertEquals(2, count("OnRewardedVideoAdLoaded"));
	}

	@Test
	public void failedLoadSendsReasonAndLoadsAgain() {
		AdMobVideoRewards ads = new AdMobVideoRewards(game);
		ads.rewardVideoAdsSetUp("");
		// Runs only the failed load's callback; the queue is not empty afterwards, so a retry has
		// already been posted.
		main.runOneTask();
		assertTrue(Logged.under("Unity").contains(
				"AdMobRewardVideoReceiver OnRewardedVideoAdFailedToLoad onRewardedVideoAdFailedToLoad Invalid request"));
		assertFalse(main.isIdle());

		// The retry that is under way fails too, then the next one takes the new unit id.
		ads.rewardVideoAdsSetUp("rewarded-unit");
		main.idle();
		assertEquals(2, count("OnRewardedVideoAdFailedToLoad"));
		assertEquals(1, count("OnRewardedVideoAdLoaded"));
	}

	@Test
	public void showWithoutAdInstanceOnlyLogsThenSetUpLoads() throws Exception {
		Field ad = AdMobVideoRewards.class.getDeclaredField("mRewardedVideoAd");
		ad.setAccessible(true);
		// The ad is static and survives between tests; nulling it makes show find no instance.
		ad.set(null, null);
		AdMobVideoRewards ads = new AdMobVideoRewards(game);
		ads.showRewardVideoAdvert();
		assertTrue(Logged.under("AdMobVideoRewards").contains("Failed to show Ad"));

		ads.rewardVideoAdsSetUp("rewarded-unit");
		main.idle();
		assertEquals(1, count("OnRewardedVideoAdLoaded"));
	}
}
