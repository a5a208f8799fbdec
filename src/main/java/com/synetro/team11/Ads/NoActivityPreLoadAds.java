/*
 * Shows one full-screen interstitial ad from whichever of three ad networks has one ready, under a
 * cancellable "Loading AD" spinner. The ad objects are static fields on Act_Splash shared across
 * the app, and each show path reloads the object it used so the next call finds a fresh ad. Each
 * public method creates the spinner, checks the networks in a fixed order, attaches a listener to
 * the first ready one and shows it; a failing network's listener may fall through to the next.
 * Events are forwarded to the caller's OnIntertistialAdsListner. When nothing is ready, or
 * anything throws, the caller gets onAllEmpty.
 */
package com.synetro.team11.Ads;

import android.app.Activity;

import com.synetro.team11.Page.Act_Splash;
import com.synetro.team11.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Keeps no state between calls except the spinner, so one instance can be reused, but the ad
 * objects it drives are shared with every other user of Act_Splash.
 */
public class NoActivityPreLoadAds {

    /**
     * Set at the start of each show call and read by every listener created in that call; a second
     * call before the first finishes overwrites it, so the older listeners then dismiss only the
     * newer spinner.
     */
    private KProgressHUD hud;


    public void FBFBShowIntertistialAds(Activity activity, OnIntertistialAdsListner onAdsListner) {
        // The spinner goes up before any network is checked, so even the empty path briefly shows
        // it and then hides it; being cancellable lets the user dismiss it by hand if no callback
        // ever does.
        hud = KProgressHUD.create(activity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).
                setLabel("Loading AD").setCancellable(true) .setAnimationSpeed(2) .setDimAmount(0.5f).show();

        // Any exception while checking or showing, such as a null ad object on Act_Splash, lands
        // in the catch below and is reported as onAllEmpty rather than crashing the caller.
        try {
            // Network order for this method is the Facebook interstitial first, then AdMob, then
            // the Unity placement, and finally the empty case.
            if (Act_Splash.FBinterstitialAd.isAdLoaded()) {
                // A new listener is attached on every call so its callbacks close over this call's
                // activity and caller listener.
                Act_Splash.FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // The caller's onAdsLoaded is fired both when the ad is displayed and when
                        // it loads, so it means "an ad is active" rather than a single event.
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Order matters: the caller is told first, then the spinner is hidden,
                        // then the used ad is destroyed and replaced by a new object built from
                        // the fb_app_Interstitial id and loaded, and only then is the activity
                        // finished.
                        onAdsListner.onAdsDismissed();
                        if (hud != null) {
                            hud.dismiss();
                        }
                        if (Act_Splash.FBinterstitialAd != null) {
                            Act_Splash.FBinterstitialAd.destroy();
                        }
                        // The new object is stored before loadAd is called, so the shared field
                        // never points at the destroyed ad once this handler returns.
                        Act_Splash.FBinterstitialAd =
                                new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                        Act_Splash.FBinterstitialAd.loadAd();
                        activity.finish();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (hud != null) {
                            hud.dismiss();
                        }
                        onAdsListner.onAdsDismissed();
                        if (Act_Splash.ADMOBInterstitialAd.isLoaded()) {
                            // This nested listener mirrors the AdMob branch further down, but also
                            // reports onAdOpened as loaded and, on a load failure, tries Unity
                            // next.
                            Act_Splash.ADMOBInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    onAdsListner.onAdsFailedToLoad(i);
                                    // Unity readiness is checked once to decide whether to attach
                                    // a listener and again just before show; the listener is added
                                    // first so the start and finish events reach it.
                                    if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                        UnityAds.addListener(new IUnityAdsListener() {
                                            @Override
                                            public void onUnityAdsReady(String s) {
                                            }

                                            @Override
                                            public void onUnityAdsStart(String s) {
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                                // The listener removes itself before anything else
                                                // so it does not react to later Unity ads, then the
                                                // placement is loaded again for the next call.
                                                UnityAds.removeListener(this);
                                                UnityAds.load(activity.getString(R.string.intersitialAd));
                                                activity.finish();
                                            }

                                            @Override
                                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }
                                                activity.finish();
                                            }
                                        });
                                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd)))
                                            UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                                    }
                                }

                                @Override
                                public void onAdOpened() {
                                    // Opening the AdMob ad counts as loaded for the caller,
                                    // matching onInterstitialDisplayed on the Facebook side.
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onAdLeftApplication() {

                                }

                                @Override
                                public void onAdClicked() {
                                    onAdsListner.onAdClicked();

                                }

                                @Override
                                public void onAdClosed() {
                                    onAdsListner.onAdsDismissed();
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    // A fresh default AdRequest reloads the shared AdMob ad before
                                    // the activity closes, so a later call can find it loaded.
                                    Act_Splash.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                                    activity.finish();
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                    onAdsListner.onLoggingImpression();
                                }
                            });
                            Act_Splash.ADMOBInterstitialAd.show();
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
                Act_Splash.FBinterstitialAd.show();
            } else if (Act_Splash.ADMOBInterstitialAd.isLoaded()) {
                Act_Splash.ADMOBInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        onAdsListner.onAdsLoaded();
                        if (hud != null) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Here the spinner is not hidden directly; only the Unity start or error
                        // callbacks hide it, and only if Unity is ready.
                        onAdsListner.onAdsFailedToLoad(i);
                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                            UnityAds.addListener(new IUnityAdsListener() {
                                @Override
                                public void onUnityAdsReady(String s) {

                                }

                                @Override
                                public void onUnityAdsStart(String s) {
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                }

                                @Override
                                public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                    UnityAds.removeListener(this);
                                    UnityAds.load(activity.getString(R.string.intersitialAd));
                                    activity.finish();
                                }

                                @Override
                                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    activity.finish();
                                }
                            });
                            if (UnityAds.isReady(activity.getString(R.string.intersitialAd)))
                                UnityAds.show(activity, activity.getString(R.string.intersitialAd));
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

                    // Closing the AdMob ad ends the flow: the caller is told, the spinner hidden,
                    // the shared ad reloaded and the activity finished.
                    @Override
                    public void onAdClosed() {
                        onAdsListner.onAdsDismissed();
                        if (hud != null) {
                            hud.dismiss();
                        }
                        Act_Splash.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                        activity.finish();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        onAdsListner.onLoggingImpression();
                    }
                });
                Act_Splash.ADMOBInterstitialAd.show();
            } else if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                UnityAds.addListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsStart(String s) {
                        if (hud != null) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        UnityAds.removeListener(this);
                        UnityAds.load(activity.getString(R.string.intersitialAd));
                        activity.finish();
                    }

                    // Unlike the nested Unity listeners in this method, an error here hides the
                    // spinner but leaves the activity open.
                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        if (hud != null) {
                            hud.dismiss();
                        }
                    }
                });
                if (UnityAds.isReady(activity.getString(R.string.intersitialAd)))
                    UnityAds.show(activity, activity.getString(R.string.intersitialAd));
            } else {
                // No network had an ad ready: the caller is told first, then the Facebook ad is
                // rebuilt and reloaded so a later call has a chance, and the activity is finished.
                onAdsListner.onAllEmpty();
                if (hud != null) {
                    hud.dismiss();
                }
                if (Act_Splash.FBinterstitialAd != null) {
                    Act_Splash.FBinterstitialAd.destroy();
                }
                Act_Splash.FBinterstitialAd =
                        new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                Act_Splash.FBinterstitialAd.loadAd();
                activity.finish();
            }
        } catch (Exception e) {
            // In the catch path the activity is not finished and no ad is reloaded; only the
            // spinner is hidden and the caller told.
            if (hud != null) {
                hud.dismiss();
            }
            onAdsListner.onAllEmpty();
        }
    }

    /**
     * Same three networks with AdMob checked before Facebook. Unlike the method above, the
     * activity is finished only when a Unity ad finishes; the AdMob close, the Facebook dismissal,
     * the empty case and the catch path all leave it open, so the caller decides what happens
     * next.
     */
    public void AdmobFBShowIntertistialAds(Activity activity, OnIntertistialAdsListner onAdsListner) {

        hud = KProgressHUD.create(activity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).
                setLabel("Loading AD").setCancellable(true) .setAnimationSpeed(2) .setDimAmount(0.5f).show();

        try {
            // AdMob is checked first here; a loaded ad is shown directly and its listener carries
            // the Facebook fallback.
            if (Act_Splash.ADMOBInterstitialAd.isLoaded()) {
                Act_Splash.ADMOBInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // The error code is forwarded first, then the spinner hidden, then the
                        // Facebook ad is shown if it is loaded; if not, the flow ends here.
                        onAdsListner.onAdsFailedToLoad(i);
                        if (hud != null) {
                            hud.dismiss();
                        }
                        if (Act_Splash.FBinterstitialAd.isAdLoaded()) {
                            Act_Splash.FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Same reload as elsewhere: the dismissed ad is destroyed and
                                    // a new Facebook interstitial is created and loaded, but the
                                    // activity is not finished.
                                    onAdsListner.onAdsDismissed();
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    if (Act_Splash.FBinterstitialAd != null) {
                                        Act_Splash.FBinterstitialAd.destroy();
                                    }
                                    Act_Splash.FBinterstitialAd =
                                            new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                                    Act_Splash.FBinterstitialAd.loadAd();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // A Facebook error is reported as a dismissal before Unity is
                                    // tried, so the caller may get onAdsDismissed and later
                                    // onAdsLoaded-free Unity events.
                                    onAdsListner.onAdsDismissed();
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                                        UnityAds.addListener(new IUnityAdsListener() {
                                            @Override
                                            public void onUnityAdsReady(String s) {

                                            }

                                            @Override
                                            public void onUnityAdsStart(String s) {
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }
                                            }

                                            // Finishing a Unity ad is the one outcome in this
                                            // method that closes the activity.
                                            @Override
                                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                                UnityAds.removeListener(this);
                                                UnityAds.load(activity.getString(R.string.intersitialAd));
                                                activity.finish();
                                            }

                                            // A Unity error only hides the spinner; the caller
                                            // receives no callback for it.
                                            @Override
                                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                                if (hud != null) {
                                                    hud.dismiss();
                                                }
                                            }
                                        });
                                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd)))
                                            UnityAds.show(activity, activity.getString(R.string.intersitialAd));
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
                            Act_Splash.FBinterstitialAd.show();

                        }
                    }

                    @Override
                    public void onAdOpened() {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClicked() {
                        onAdsListner.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        // The caller is told and the spinner hidden, then the shared AdMob ad is
                        // reloaded with a default request; the activity stays open.
                        onAdsListner.onAdsDismissed();
                        if (hud != null) {
                            hud.dismiss();
                        }
                        Act_Splash.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        onAdsListner.onLoggingImpression();
                    }
                });
                Act_Splash.ADMOBInterstitialAd.show();
            } else if (Act_Splash.FBinterstitialAd.isAdLoaded()) {
                Act_Splash.FBinterstitialAd.setAdListener(new InterstitialAdListener() {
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
                        if (Act_Splash.FBinterstitialAd != null) {
                            Act_Splash.FBinterstitialAd.destroy();
                        }
                        Act_Splash.FBinterstitialAd =
                                new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                        Act_Splash.FBinterstitialAd.loadAd();

                    }

                    // Falls back straight to Unity, skipping AdMob because it was already found
                    // not loaded.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        onAdsListner.onAdsDismissed();
                        if (hud != null) {
                            hud.dismiss();
                        }
                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                            UnityAds.addListener(new IUnityAdsListener() {
                                @Override
                                public void onUnityAdsReady(String s) {

                                }

                                @Override
                                public void onUnityAdsStart(String s) {
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                }

                                @Override
                                public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                    UnityAds.removeListener(this);
                                    UnityAds.load(activity.getString(R.string.intersitialAd));
                                    activity.finish();
                                }

                                @Override
                                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                }
                            });
                            if (UnityAds.isReady(activity.getString(R.string.intersitialAd)))
                                UnityAds.show(activity, activity.getString(R.string.intersitialAd));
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
                Act_Splash.FBinterstitialAd.show();
            } else if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                UnityAds.addListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsStart(String s) {
                        if (hud != null) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        UnityAds.removeListener(this);
                        UnityAds.load(activity.getString(R.string.intersitialAd));
                        activity.finish();
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        if (hud != null) {
                            hud.dismiss();
                        }
                    }
                });
                if (UnityAds.isReady(activity.getString(R.string.intersitialAd)))
                    UnityAds.show(activity, activity.getString(R.string.intersitialAd));
            } else {
                // Nothing was ready: the caller is told and only the Facebook ad is rebuilt and
                // reloaded; AdMob and Unity are left as they are.
                onAdsListner.onAllEmpty();
                if (hud != null) {
                    hud.dismiss();
                }
                if (Act_Splash.FBinterstitialAd != null) {
                    Act_Splash.FBinterstitialAd.destroy();
                }
                Act_Splash.FBinterstitialAd =
                        new InterstitialAd(activity, activity.getString(R.string.fb_app_Interstitial));
                Act_Splash.FBinterstitialAd.loadAd();
            }
        } catch (Exception e) {
            // Here the caller is told before the spinner is hidden, the reverse of the first
            // method's catch.
            onAdsListner.onAllEmpty();
            if (hud != null) {
                hud.dismiss();
            }
        }
    }


    /**
     * Callback set the show methods report to. onAdsLoaded marks an ad loaded, displayed or
     * opened; onAdsDismissed is also fired when a Facebook ad errors; onAllEmpty means no network
     * was ready or an exception was caught.
     */
    public interface OnIntertistialAdsListner {
        void onAdsLoaded();

        /**
         * Carries the integer AdMob passes to its load-failure callback; Facebook and Unity
         * failures never reach this method.
         */
        void onAdsFailedToLoad(int errorCode);

        void onAdsDismissed();

        void onAdClicked();

        /**
         * Fired at most once per show call, and in that case no other callback of this call
         * follows, since no listener was attached.
         */
        void onAllEmpty();

        /**
         * Fired for both Facebook logged impressions and AdMob impressions; Unity ads never
         * trigger it.
         */
        void onLoggingImpression();

    }
}
