// Stand-in for Google Mobile Ads' MobileAds: the one rewarded video ad of the app.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	private static RewardedVideoAd s_RewardedVideoAd;

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		if (s_RewardedVideoAd == null) {
			s_RewardedVideoAd = new RewardedVideoAd();
		}
		return s_RewardedVideoAd;
	}
}
