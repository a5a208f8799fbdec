/*
 * Shows one interstitial ad while opening another activity, trying the AdMob ad first, then the
 * Facebook Audience Network ad, then a Unity Ads placement, and taking the first one that is
 * already loaded or ready. Both public methods start the target activity at once, put up a spinner
 * HUD, and attach listeners that pass AdMob and Facebook events on to the caller's
 * OnIntertistialAdsListner and dismiss the HUD. The AdMob and Facebook ad objects are static
 * fields of Act_Splash, shared by every call. After an ad closes, or when nothing is ready, the
 * code reloads or recreates those objects so a later call can find one loaded.
 */
package com.synetro.team11.Ads;

import static com.synetro.team11.Page.Act_Splash.ADMOBInterstitialAd;
import static com.synetro.team11.Page.Act_Splash.FBinterstitialAd;

import android.app.Activity;
import android.content.Intent;

import com.synetro.team11.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdmobPreLoadAds {

    /**
     * One HUD per instance, replaced on every call. The listeners read this field when they fire,
     * not the value it had when they were attached, so callbacks left over from an earlier call
     * dismiss whichever HUD is current.
     */
    private KProgressHUD hud;

    /**
     * Launches activityClass with a plain Intent, then shows the highest-priority ad that is
     * ready. It returns right after starting the ad, and all later work runs in the listeners. If
     * no network has an ad ready, it calls onAllEmpty and begins loading a fresh Facebook ad for
     * next time.
     */
    public void ShowIntertistialAds(Activity activity, Class activityClass, OnIntertistialAdsListner onAdsListner) {

        // The HUD can be cancelled by the user, and nothing here reacts to that. It otherwise
        // stays up until a listener or the empty and catch paths dismiss it.
        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading AD")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // The target activity is started before any ad is checked, so navigation happens on every
        // path, including when no ad is available or an exception is caught below.
        activity.startActivity(new Intent(activity, activityClass));

        // This catch only covers code that runs during this call, such as a null static ad object
        // when isLoaded or isAdLoaded is called. Such a failure ends in onAllEmpty instead of a
        // crash.
        try {
            // Priority is AdMob, then Facebook, then Unity. A lower network is tried here only
            // when every higher one has nothing loaded at the moment of the call.
            if (ADMOBInterstitialAd.isLoaded()) {
                // setAdListener replaces the AdMob ad's listener, so only the most recent call's
                // listener gets AdMob events from this shared static ad.
                ADMOBInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The ad was already loaded when it was shown, so this fires for the
                        // reload started in onAdClosed and reports that reload to this call's
                        // listener.
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // For the same reason, this runs when a later loadAd on the shared ad
                        // fails, such as the reload after closing. It then shows the Facebook
                        // interstitial, if one is loaded, as a fallback.
                        onAdsListner.onAdsFailedToLoad(i);
                        if (hud != null) {
                            hud.dismiss();
                        }
                        if (FBinterstitialAd.isAdLoaded()) {
                            FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    onAdsListner.onAdsDismissed();
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    // The shown Facebook ad is destroyed and replaced, because the
                                    // code does not reuse a displayed one. The new object starts
                                    // loading at once so a later call may find isAdLoaded true.
                                    if (FBinterstitialAd != null) {
                                        FBinterstitialAd.destroy();
                                    }

                                    // Assigning the static field makes the new ad the one every
                                    // later call and listener checks.
                                    FBinterstitialAd = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                                    FBinterstitialAd.loadAd();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // AdError's code is passed through the same int channel that
                                    // carries AdMob error codes, so the caller cannot tell which
                                    // network failed from the number alone.
                                    onAdsListner.onAdsFailedToLoad(adError.getErrorCode());
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    // Unity is tried only when the placement reports ready.
                                    // Otherwise the error leaves nothing on screen.
                                    if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                        // addListener adds to the listeners Unity already holds.
                                        // Each listener removes itself when its ad finishes, so
                                        // later Unity events don't reach earlier calls.
                                        UnityAds.addListener(new IUnityAdsListener() {
                                            @Override
                                            public void onUnityAdsReady(String placementId) {

                                            }

                                            @Override
                                            public void onUnityAdsStart(String placementId) {
                                                // Unity events are never passed to onAdsListner.
                                                // This listener only manages the HUD, the reload and
                                                // the activity.
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }

                                            }

                                            @Override
                                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
                                                // Deregistering here keeps this listener from also
                                                // acting on a later Unity ad shown by another call.
                                                UnityAds.removeListener(this);
                                                // Starts loading the same placement again so isReady
                                                // can be true on the next call.
                                                UnityAds.load(activity.getString(R.string.intersitialAd));
                                                // Finishes the calling activity once the Unity ad
                                                // ends, leaving the activity that was started before
                                                // the ads were tried.
                                                activity.finish();
                                            }

                                            @Override
                                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }
                                            }
                                        });
                                        // Readiness is checked again after the listener is added,
                                        // and show is called only while the placement is still
                                        // ready.
                                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                            UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                                        }
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    onAdsListner.onAdClicked();
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    onAdsListner.onLoggingImpression();
                                }
                            });
                            // The Facebook ad is shown only after its listener is set, so
                            // onInterstitialDisplayed and the other events reach this call's
                            // listener.
                            FBinterstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClicked() {
                        onAdsListner.onAdClicked();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                        if (hud != null) {
                            hud.dismiss();
                        }
                        onAdsListner.onAdsDismissed();
                        // Reloads the shared AdMob ad with a default request right after it
                        // closes, so a later call can pass the isLoaded check. This listener stays
                        // attached and receives that load's result.
                        ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }

                    @Override
                    public void onAdImpression() {
                        // Keeps the base AdListener behaviour before passing the impression on.
                        super.onAdImpression();
                        onAdsListner.onLoggingImpression();
                    }
                });
                // Shown only after the listener above is in place, so no event of this showing is
                // missed.
                ADMOBInterstitialAd.show();
            } else {
                // Reached when AdMob has nothing loaded. It uses the same Facebook listener as the
                // fallback inside onAdFailedToLoad.
                if (FBinterstitialAd.isAdLoaded()) {
                    FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            onAdsListner.onAdsLoaded();
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            onAdsListner.onAdsDismissed();
                            if (hud != null) {
                                hud.dismiss();
                            }
                            if (FBinterstitialAd != null) {
                                FBinterstitialAd.destroy();
                            }
                            // Same replace-and-reload step as on every Facebook dismissal, keeping
                            // the shared field pointing at a loading, unshown ad.
                            FBinterstitialAd = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                            FBinterstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            onAdsListner.onAdsFailedToLoad(adError.getErrorCode());
                            if (hud != null) {
                                hud.dismiss();
                            }
                            // A Facebook error while showing falls through to Unity, the last
                            // network in the chain.
                            if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                UnityAds.addListener(new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(String placementId) {

                                    }

                                    @Override
                                    public void onUnityAdsStart(String placementId) {
                                        if (hud != null) {
                                            hud.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
                                        UnityAds.removeListener(this);
                                        UnityAds.load(activity.getString(R.string.intersitialAd));
                                        activity.finish();
                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                        if (hud != null) {
                                            hud.dismiss();
                                        }
                                    }
                                });
                                if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                    UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                                }
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            onAdsListner.onAdsLoaded();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            onAdsListner.onAdClicked();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            onAdsListner.onLoggingImpression();
                        }
                    });
                    FBinterstitialAd.show();

                } else {
                    // Reached only when neither AdMob nor Facebook has an ad loaded.
                    if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                        UnityAds.addListener(new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {

                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                                if (hud != null) {
                                    hud.dismiss();
                                }
                            }

                            @Override
                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
                                // Removing itself prevents listeners from piling up across calls,
                                // because each call adds a new one.
                                UnityAds.removeListener(this);
                                UnityAds.load(activity.getString(R.string.intersitialAd));
                                // As on the other Unity paths, the caller's activity is finished
                                // once the ad ends.
                                activity.finish();
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                if (hud != null) {
                                    hud.dismiss();
                                }
                            }
                        });
                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                            UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                        }
                    } else {
                        // Nothing is ready on any network. The caller hears onAllEmpty, but the
                        // target activity has already been started.
                        onAdsListner.onAllEmpty();
                        if (hud != null) {
                            hud.dismiss();
                        }

                        // Only the Facebook ad is recreated here. The AdMob ad is reloaded only
                        // from onAdClosed, and Unity only after one of its ads finishes.
                        if (FBinterstitialAd != null) {
                            FBinterstitialAd.destroy();
                        }
                        FBinterstitialAd = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                        FBinterstitialAd.loadAd();
                    }
                }
            }

        } catch (Exception e) {
            // Reports an exception the same way as the empty case, so callers cannot tell the two
            // apart.
            onAdsListner.onAllEmpty();
            if (hud != null) {
                hud.dismiss();
            }
        }

    }

    /**
     * Callbacks raised for AdMob and Facebook events only, never for Unity. onAdsLoaded fires both
     * when a Facebook ad is displayed and when a background reload completes, so it may arrive
     * more than once per call.
     */
    public interface OnIntertistialAdsListner {
        /**
         * Carries either an AdMob int error code or a Facebook AdError code.
         */
        void onAdsFailedToLoad(int errorCode);

        void onAdsLoaded();

        /**
         * Sent when an AdMob or Facebook ad closes, before or after the HUD is dismissed,
         * depending on the method.
         */
        void onAdsDismissed();

        void onAdClicked();

        void onLoggingImpression();

        /**
         * Sent when no network is ready, or when the call throws while choosing an ad.
         */
        void onAllEmpty();
    }

    /**
     * Works like ShowIntertistialAds, but starts a caller-built Intent, so extras and flags set by
     * the caller are kept. Ad choice, listeners and reloads follow the same priority and paths.
     */
    public void ShowIntertistialWithIntentAds(Activity activity, Intent intent, OnIntertistialAdsListner onAdsListner) {

        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading AD")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // As in the other method, navigation comes before the ad check and happens whatever the
        // outcome.
        activity.startActivity(intent);

        try {
            // AdMob first, then Facebook, then Unity, exactly as in ShowIntertistialAds.
            if (ADMOBInterstitialAd.isLoaded()) {
                ADMOBInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Runs when a later reload of the shared AdMob ad fails, and then tries
                        // the Facebook ad.
                        onAdsListner.onAdsFailedToLoad(i);
                        if (hud != null) {
                            hud.dismiss();
                        }
                        if (FBinterstitialAd.isAdLoaded()) {
                            FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Here the HUD is dismissed before the caller is notified, the
                                    // reverse of the first method's Facebook path.
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    onAdsListner.onAdsDismissed();
                                    if (FBinterstitialAd != null) {
                                        FBinterstitialAd.destroy();
                                    }

                                    // Recreating the static Facebook ad lets the next call of
                                    // either method find a loading ad.
                                    FBinterstitialAd = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                                    FBinterstitialAd.loadAd();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    onAdsListner.onAdsFailedToLoad(adError.getErrorCode());
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    // Unity is the last fallback after a Facebook error, with the
                                    // same self-removing listener.
                                    if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                        UnityAds.addListener(new IUnityAdsListener() {
                                            @Override
                                            public void onUnityAdsReady(String placementId) {

                                            }

                                            @Override
                                            public void onUnityAdsStart(String placementId) {
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }

                                            }

                                            @Override
                                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
                                                UnityAds.removeListener(this);
                                                UnityAds.load(activity.getString(R.string.intersitialAd));
                                                // The calling activity is finished after the Unity
                                                // ad, while the intent's activity is already
                                                // running.
                                                activity.finish();
                                            }

                                            @Override
                                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }
                                            }
                                        });
                                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                            UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                                        }
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    onAdsListner.onAdClicked();
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    onAdsListner.onLoggingImpression();
                                }
                            });
                            FBinterstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClicked() {
                        onAdsListner.onAdClicked();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                        if (hud != null) {
                            hud.dismiss();
                        }
                        onAdsListner.onAdsDismissed();
                        // Same post-close reload of the shared AdMob ad, shared with the other
                        // method's calls.
                        ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        onAdsListner.onLoggingImpression();
                    }
                });
                ADMOBInterstitialAd.show();
            } else {
                // Facebook is used only when AdMob's isLoaded was false at the time of the call.
                if (FBinterstitialAd.isAdLoaded()) {
                    FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            onAdsListner.onAdsLoaded();
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            if (hud != null) {
                                hud.dismiss();
                            }
                            onAdsListner.onAdsDismissed();
                            if (FBinterstitialAd != null) {
                                FBinterstitialAd.destroy();
                            }
                            // Same replace-and-reload of the shared Facebook ad.
                            FBinterstitialAd = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                            FBinterstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            onAdsListner.onAdsFailedToLoad(adError.getErrorCode());
                            if (hud != null) {
                                hud.dismiss();
                            }
                            if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                UnityAds.addListener(new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(String placementId) {

                                    }

                                    @Override
                                    public void onUnityAdsStart(String placementId) {
                                        if (hud != null) {
                                            hud.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
                                        // Self-removal keeps each call's Unity listener from
                                        // outliving its ad.
                                        UnityAds.removeListener(this);
                                        UnityAds.load(activity.getString(R.string.intersitialAd));
                                        activity.finish();
                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                        if (hud != null) {
                                            hud.dismiss();
                                        }
                                    }
                                });
                                if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                    UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                                }
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            onAdsListner.onAdsLoaded();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            onAdsListner.onAdClicked();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            onAdsListner.onLoggingImpression();
                        }
                    });
                    FBinterstitialAd.show();

                } else {
                    // Reached only when neither AdMob nor Facebook is loaded.
                    if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                        UnityAds.addListener(new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {

                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                                if (hud != null) {
                                    hud.dismiss();
                                }
                            }

                            @Override
                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
                                UnityAds.removeListener(this);
                                UnityAds.load(activity.getString(R.string.intersitialAd));
                                // Ends the calling activity once the Unity ad finishes.
                                activity.finish();
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                if (hud != null) {
                                    hud.dismiss();
                                }
                            }
                        });
                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                            UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                        }
                    } else {
                        // The empty case is handled as in the first method: notify, dismiss the
                        // HUD, and start a fresh Facebook load.
                        onAdsListner.onAllEmpty();
                        if (hud != null) {
                            hud.dismiss();
                        }

                        if (FBinterstitialAd != null) {
                            FBinterstitialAd.destroy();
                        }
                        FBinterstitialAd = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                        FBinterstitialAd.loadAd();
                    }
                }
            }

        } catch (Exception e) {
            // Here the HUD is dismissed before onAllEmpty, the reverse of the first method's
            // catch.
            if (hud != null) {
                hud.dismiss();
            }
            onAdsListner.onAllEmpty();
        }

    }

}
