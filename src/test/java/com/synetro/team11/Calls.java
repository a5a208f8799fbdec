/*
 * Records each callback as a string in an ArrayList, so a test can compare the whole sequence with
 * List.of. List equality compares elements in order, whatever the list class.
 */
package com.synetro.team11;

import com.synetro.team11.Ads.AdmobPreLoadAds;
import com.synetro.team11.Ads.FBPreLoadAds;
import com.synetro.team11.Ads.NoActivityPreLoadAds;

import java.util.ArrayList;

/** A listener for all three helpers that keeps the callbacks in the order they arrive. */
public class Calls extends ArrayList<String> implements AdmobPreLoadAds.OnIntertistialAdsListner,
        FBPreLoadAds.OnIntertistialAdsListner, NoActivityPreLoadAds.OnIntertistialAdsListner {

    @Override
    public void onAdsFailedToLoad(int code) {
        // The code is kept in the entry, so the AdMob fake's network failure reads as
        // "onAdsFailedToLoad 2".
        add("onAdsFailedToLoad " + code);
    }

    @Override
    public void onAdsLoaded() {
        add("onAdsLoaded");
    }

    @Override
    public void onAdsDismissed() {
        add("onAdsDismissed");
    }

    @Override
    public void onAdClicked() {
        add("onAdClicked");
    }

    @Override
    public void onLoggingImpression() {
        add("onLoggingImpression");
    }

    @Override
    public void onAllEmpty() {
        add("onAllEmpty");
    }
}
