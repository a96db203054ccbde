// Stand-in for Google Mobile Ads' rewarded video ad: a load answers later on the main thread (an empty ad unit
// id is an invalid request); showing a loaded ad plays it through to the reward and uses it up.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private RewardedVideoAdListener m_Listener;
	private boolean m_Loaded;

	public void setUserId(String userId) {
	}

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		m_Listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adUnitId == null || adUnitId.isEmpty()) {
				m_Listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			} else {
				m_Loaded = true;
				m_Listener.onRewardedVideoAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return m_Loaded;
	}

	public void show() {
		if (!m_Loaded) {
			return;
		}
		m_Loaded = false;
		m_Listener.onRewardedVideoAdOpened();
		m_Listener.onRewardedVideoStarted();
		m_Listener.onRewarded(new RewardItem() {
		});
		m_Listener.onRewardedVideoAdClosed();
	}
}
