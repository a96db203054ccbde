/*
 * Adapts the UnityAds SDK to the VideoAdInterface slot model and reports SDK events to Unity
 * through the base class's Slot messages. All slots share one static SDK initialisation and one
 * listener. The listener reports readiness and load failures to every slot, but sends start and
 * reward events only to the slot that last called createWithKeys, cache or show. createWithKeys
 * must run before cache, isReady or show, because it sets the placement id those methods use.
 */
package com.sytera.advertising;

import android.util.Log;

import com.sytera.VideoAdInterface;
import com.sytera.angrygranrunbase.AVUnityActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public class UnityAdsVideoAdapter extends  VideoAdInterface
{

	private String m_ZoneID;

	/**
	 * Guards init so UnityAds.initialize runs once per process; later slots keep the first game
	 * id.
	 */
	private static boolean m_HasInit = false;

	private static UnityAdsVideoAdapter m_CurrentSlot;

	private static String m_GameID;


	@Override
	public void createWithKeys(String PublisherID, String PlacementID) {
		Log.w("AVSharedScripts", "UnityAdsVideoAdapter.createWithKeys: " + PublisherID + " / " + PlacementID);

		m_ZoneID = PlacementID;
		

		// Set before init so the listener, which dereferences m_CurrentSlot in every callback,
		// already has a slot if the SDK calls back at once.
		m_CurrentSlot = this;

		init(PublisherID);

		SlotInitialized();

		m_AllSlots.add(this);
	}

	/**
	 * Done initing, tell unity to load
	 */
	public void cache(){
		Log.w("AVSharedScripts", "UnityAdsVideoAdapter.cache: " + m_ZoneID);

		m_CurrentSlot = this;

		// Otherwise SlotLoaded waits for the listener's onUnityAdsReady.
		if (UnityAds.isReady(m_ZoneID)) {
			m_CurrentSlot.SlotLoaded();
		}
	}

	/**
	 * Do we have an video interstitial ready to display?
	 */
	public boolean isReady(){
		return UnityAds.isReady(m_ZoneID);
	}

	/**
	 * Force immediate redisplay of video interstitial
	 */
	public void show() {
		Log.w("AVSharedScripts", "UnityAdsVideoAdapter.show: " + m_ZoneID);

		m_CurrentSlot = this;

		// Shows this slot's own placement, and only once it is ready.
		if (UnityAds.isReady(m_ZoneID)) {
			UnityAds.show(AVUnityActivity.CurrentInstance, m_ZoneID);
		}
	}
	
	public void onResume() {
		
	}

	public void onPause() {
	}
	
	// Static helpers
	private static void init(String GameID) {
		if (m_HasInit) {
			return;
		}
		m_GameID = GameID;
		UnityAds.initialize(AVUnityActivity.CurrentInstance, GameID, _AdsListener);
		m_HasInit = true;
	}
	
	private static void ReportLoaded() {
		for (UnityAdsVideoAdapter iter : m_AllSlots) {
			iter.SlotLoaded();
		}
	}

	private static void ReportFailedLoad() {
		for (UnityAdsVideoAdapter iter : m_AllSlots) {
			iter.SlotFailedToLoad();
		}
	}

	/** Every slot created so far **/
	private static ArrayList<UnityAdsVideoAdapter> m_AllSlots = new ArrayList<UnityAdsVideoAdapter>();

	/** Shared listener that handles all callbacks from UnityAds **/
	private static IUnityAdsListener _AdsListener = new IUnityAdsListener() {

		@Override
		public void onUnityAdsReady(String placementId) {
			// placementId is ignored, so one ready callback marks every slot loaded.
			Log.w("AVSharedScripts", "UnityAdsVideoAdapter._AdsListener.onFetchCompleted: " + m_CurrentSlot.m_ZoneID);
			ReportLoaded();
		}

		@Override
		public void onUnityAdsStart(String placementId) {
			Log.w("AVSharedScripts", "UnityAdsVideoAdapter._AdsListener.onShow: " + m_CurrentSlot.m_ZoneID);
			m_CurrentSlot.SlotWillPresent();
		}

		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
			Log.w("AVSharedScripts", "UnityAdsVideoAdapter._AdsListener.onVideoCompleted: " + m_CurrentSlot.m_ZoneID);
			// Only a COMPLETED finish rewards; skipped or errored playback sends nothing to Unity.
			if (result == UnityAds.FinishState.COMPLETED) {
				m_CurrentSlot.SlotReward();
			}
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			// Failed to load
			Log.w("AVSharedScripts", "UnityAdsVideoAdapter._AdsListener.onFetchFailed: " + m_CurrentSlot.m_ZoneID);
			ReportFailedLoad();
		}
	};

}
