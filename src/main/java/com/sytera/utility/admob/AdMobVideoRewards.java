/*
 * Loads and shows rewarded video ads through the Google Mobile Ads SDK, adding AdColony mediation
 * extras, and forwards each ad event to the Unity GameObject "AdMobRewardVideoReceiver".
 * rewardVideoAdsSetUp must be called first: on the UI thread it fetches the ad instance, registers
 * a listener and starts the first load. The ad, ad unit id, loading flag and listener live in
 * static fields, so every instance shares them. After a show attempt, a reward or a failed load,
 * the code requests the next ad.
 */
package com.sytera.utility.admob;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;
import com.unity3d.player.UnityPlayer;

public class AdMobVideoRewards extends  AdListener implements RewardedVideoAdListener {

    private static RewardedVideoAd mRewardedVideoAd;
    private static boolean mIsRewardedVideoLoading;
    /**
     * Each constructor overwrites this, so the most recently constructed object is the one
     * registered as listener during setup.
     */
    private static AdMobVideoRewards _instance;
    /**
     * Kept for every later load, including reloads started from SDK callbacks.
     */
    private static String adID;
    /**
     * Guards the loading flag, which is read and written both from UI-thread calls and from SDK
     * callbacks.
     */
    private final Object mLock = new Object();
    private final Activity m_Activity;

    public AdMobVideoRewards(Activity AMActivity) {
        m_Activity = AMActivity;
        _instance = this;
    }

    public void rewardVideoAdsSetUp(String adUnitId) {

        // Stored before the Runnable is posted, so the load it triggers uses this id.
        adID = adUnitId;

        // The work is posted, so this method returns before the ad instance exists; a show request
        // made in between finds no ad and only logs.
        m_Activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try{
                    mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(m_Activity);

                    if(mRewardedVideoAd == null)
                    {
                        Log.d("AdMobVideoRewards","mRewardedVideoAd is null!" );
                    }
                    else
                    {
                        // The same fixed user id is sent for every user.
                        mRewardedVideoAd.setUserId("userId");
                        mRewardedVideoAd.setRewardedVideoAdListener(_instance);
                        loadRewardedVideoAd();
                    }
                }
                catch(Exception e)
                {
                    Log.d("AdMobVideoRewards","Failed: " + e.getMessage() );
                }
            }
        });
    }

    /**
     * Only one request may be in flight: the flag is set here and cleared only by
     * onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad, so calls made while a load is
     * pending do nothing. Without an ad instance no load is started.
     */
    private void loadRewardedVideoAd() {

        synchronized (mLock){

            if (!mIsRewardedVideoLoading && mRewardedVideoAd != null) {

                mIsRewardedVideoLoading = true;

                Bundle extras = new Bundle();
                extras.putBoolean("_noRefresh", false);

                //Setup Ad Colony for ad mediation
                if (!AdColony.isConfigured()) {
                    AdColony.configure(m_Activity,
                            "",
                            "YOUR_ADCOLONY_APP_ID",
                            "YOUR_ADCOLONY_ZONE_ID");
                }
                AdColonyBundleBuilder.setZoneId("YOUR_ADCOLONY_ZONE_ID");

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build())
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                // The outcome arrives later through onRewardedVideoAdLoaded or
                // onRewardedVideoAdFailedToLoad, which clear the loading flag.
                mRewardedVideoAd.loadAd(adID, adRequest);
            }
        }
    }

    public void showRewardVideoAdvert()
    {
        m_Activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Show the ad if one is ready.
                if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    Log.d("AdMobVideoRewards", "Failed to show Ad");
                }

                // Runs whether or not the ad was shown; it does nothing while a load is pending,
                // otherwise it requests the next ad.
                loadRewardedVideoAd();
            }
        });
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("AdMobVideoRewards","onRewardedVideoAdLoaded" );
        // UnitySendMessage calls the named method on the named GameObject; the third argument is
        // its string parameter, here the event name again.
        UnityPlayer.UnitySendMessage("AdMobRewardVideoReceiver","OnRewardedVideoAdLoaded","OnRewardedVideoAdLoaded");

        synchronized (mLock) {
            // Clearing the flag lets the next loadRewardedVideoAd call start a request.
            mIsRewardedVideoLoading = false;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        UnityPlayer.UnitySendMessage("AdMobRewardVideoReceiver","OnRewardedVideoAdOpened","OnRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        UnityPlayer.UnitySendMessage("AdMobRewardVideoReceiver","OnRewardedVideoStarted","OnRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        UnityPlayer.UnitySendMessage("AdMobRewardVideoReceiver","OnRewardedVideoAdClosed","OnRewardedVideoAdClosed");
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        UnityPlayer.UnitySendMessage("AdMobRewardVideoReceiver","OnRewarded","OnRewarded");
        // The next ad is requested once the reward is granted; the reward's type and amount are
        // not passed to Unity.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        UnityPlayer.UnitySendMessage("AdMobRewardVideoReceiver","OnRewardedVideoAdLeftApplication","OnRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.d("AdMobVideoRewards","onRewardedVideoAdFailedToLoad " + getErrorReason(errorCode) );
        // Unity receives the readable reason; for example, ERROR_CODE_NO_FILL gives
        // "onRewardedVideoAdFailedToLoad No fill".
        UnityPlayer.UnitySendMessage("AdMobRewardVideoReceiver","OnRewardedVideoAdFailedToLoad","onRewardedVideoAdFailedToLoad " + getErrorReason(errorCode));

        synchronized (mLock) {
            // The flag must be cleared before the retry below, or loadRewardedVideoAd would ignore
            // it.
            mIsRewardedVideoLoading = false;
        }
        // The retry starts at once, with no delay and no retry limit.
        loadRewardedVideoAd();
    }

    /**
     * Maps the four AdRequest error constants to text; any other code, such as a newer SDK
     * constant, yields "Unknown reason".
     */
    public String getErrorReason(int errorCode) {
        String errorReason = "";
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
            default:
                errorReason = "Unknown reason";
        }
        return errorReason;
    }
}
