/*
 * Starts every network's preload as soon as the start screen is created, and returns without
 * waiting for any load or checking whether it filled.
 */
package com.synetro.team11.Page;

import android.app.Activity;
import android.os.Bundle;

import com.synetro.team11.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.UnityAds;

/**
 * Start screen. Creates the AdMob and Facebook interstitials in the static fields that the helpers
 * in com.synetro.team11.Ads read and refill, starts loading both, and requests the Unity placement.
 */
public class Act_Splash extends Activity {

    /**
     * Static, so it outlives this screen and is shared with the helpers. It keeps this activity as
     * its context and stays null until onCreate runs.
     */
    public static InterstitialAd ADMOBInterstitialAd;

    /**
     * Has the same lifetime as the AdMob field. The tests show that the helpers swap it for a new
     * object after a Facebook ad is dismissed.
     */
    public static com.facebook.ads.InterstitialAd FBinterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FBinterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_app_Interstitial));
        FBinterstitialAd.loadAd();

        ADMOBInterstitialAd = new InterstitialAd(this);
        ADMOBInterstitialAd.setAdUnitId(getString(R.string.admob_Interstitial));
        ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Initialize runs before load. The placement loaded here is the one the helpers later
        // show, so both must use the same string resource.
        UnityAds.initialize(this, getString(R.string.unity_game_id));
        UnityAds.load(getString(R.string.intersitialAd));
    }
}
