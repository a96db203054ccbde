package com.sytera;

/**
 * Interstitial ad slot controlled from the game.
 */
public interface InterstitialInterface {
	
	public void cancelAutoShowInterstitial();

	// Do we have an interstitial ready to display?
	public boolean isInterstitialReady();

	// Force immediate redisplay of interstitial
	public void showIntersitial();

	/**
	 * The key is passed through unchanged to the interstitial network.
	 */
	public void createInterstitialWithKey(String playhaven_private_key);

	public void loadInterstitial();
}
