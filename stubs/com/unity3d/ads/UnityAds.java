// Stand-in for the Unity Ads SDK: one ad, shared by every placement, becomes ready after initialize and again
// after each play (readiness is announced under the default placement); callbacks reach the listener later, on
// the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
	public enum FinishState { SKIPPED, COMPLETED }

	public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

	private static final String PLACEMENT = "video";
	private static IUnityAdsListener s_Listener;
	private static boolean s_Ready;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
		s_Listener = listener;
		if (gameId == null || gameId.isEmpty()) {
			later(() -> s_Listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id"));
		} else {
			fill();
		}
	}

	/**
	 * The placement is ignored here; the real SDK reports readiness for the placement named.
	 */
	public static boolean isReady(String placementId) {
		return s_Ready;
	}

	public static void show(Activity activity, String placementId) {
		if (!s_Ready) {
			later(() -> s_Listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "no ad ready"));
			return;
		}
		s_Ready = false;
		later(() -> {
			s_Listener.onUnityAdsStart(placementId);
			s_Listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
		});
		fill();
	}

	private static void fill() {
		later(() -> {
			s_Ready = true;
			s_Listener.onUnityAdsReady(PLACEMENT);
		});
	}

	private static void later(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
