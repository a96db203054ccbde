package com.sytera;

import com.unity3d.player.UnityPlayer;

/**
 * Base for one video ad slot. Subclasses override the no-op hooks and report state back to Unity
 * through the protected Slot methods.
 */
public abstract class VideoAdInterface {

    /**
     * Must match the name of the Unity game object that receives these messages.
     */
    private final String UnityObjectName = "VideoInterstitialManager";

    /**
     * Sent with every message so Unity can tell slots apart; set it before any Slot call.
     */
    public String name;


    /**
     * Set up the slot with the ad network's keys
     */
    public void createWithKeys(String PublisherID, String PlacementID) {}

    /**
     * Done initing, tell unity to load
     */
    public void cache() {
    }

    /**
     * Do we have an video interstitial ready to display?
     */
    public boolean isReady(){
        // Base slots never report ready.
        return false;
    }

    /**
     * Force immediate redisplay of video interstitial
     */
    public void show() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
    
    /**
     * Each of these sends one Unity message named after the method, with this slot's name as the
     * argument.
     */
    protected void SlotInitialized(){
    	UnityPlayer.UnitySendMessage(UnityObjectName, "SlotInitialized", name);
    }

	protected void SlotLoaded(){
		UnityPlayer.UnitySendMessage(UnityObjectName, "SlotLoaded", name);
	}

    protected void SlotFailedToLoad(){
    	UnityPlayer.UnitySendMessage(UnityObjectName, "SlotFailedToLoad", name);
    }

    protected void SlotWillPresent() {
    	UnityPlayer.UnitySendMessage(UnityObjectName, "SlotWillPresent", name);
    }
    
    protected void SlotWillDismiss() {
    	UnityPlayer.UnitySendMessage(UnityObjectName, "SlotWillDismiss", name);
    }

    // Notify of successful reward
    protected void SlotReward(){
    	UnityPlayer.UnitySendMessage(UnityObjectName, "SlotReward", name);
    }
}
