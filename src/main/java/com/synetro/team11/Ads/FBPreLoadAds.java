/*
 * Shows one full-screen interstitial ad while the app moves to a new screen, using the first ready
 * ad among a Facebook interstitial and an AdMob interstitial held in static fields of Act_Splash,
 * then a Unity Ads placement. Both public methods follow the same path: show a spinner, start the
 * next activity, choose an ad, attach a listener that forwards SDK events to the caller's
 * OnIntertistialAdsListner, and reload the ad that was used so a later call can find it ready. The
 * spinner lives in the shared hud field, and whichever callback ends the attempt dismisses it. The
 * two methods differ in how the next screen is described and in a few callback orderings.
 */
package com.synetro.team11.Ads;

import android.app.Activity;
import android.content.Intent;

import com.synetro.team11.Page.Act_Splash;
import com.synetro.team11.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class FBPreLoadAds {
    /**
     * Spinner for the attempt in progress. Each call overwrites it, and the listeners read this
     * field when they fire rather than a copy taken at call time, so a callback left over from an
     * earlier attempt dismisses whatever spinner the latest call created.
     */
    private KProgressHUD hud;

    /**
     * Needs no setup; apart from hud, the state this class works on is the pair of ad objects in
     * Act_Splash's static fields, which every instance shares.
     */
    public FBPreLoadAds(){

    }

    /**
     * Opens activityClass from activity and then shows the first ready interstitial over it. Every
     * outcome reaches onAdsListner: a shown ad, a load failure, a dismissal, or onAllEmpty when
     * nothing could be shown.
     */
    public void ShowIntertistialAds(Activity activity, Class activityClass, OnIntertistialAdsListner onAdsListner){


        // Cancellable, so the user can close the spinner by hand if no callback dismisses it. It
        // stays up until one of the listener callbacks below, the empty branch or the catch block
        // dismisses it; a Facebook display alone does not.
        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading AD")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f).show();


        // The next screen is started before any ad is checked, so the ad appears over it. If no ad
        // is ready, the caller is still taken to activityClass.
        activity.startActivity(new Intent(activity,activityClass));


        // Tries Facebook first, then AdMob, then Unity; if none is ready the Facebook ad is reloaded.
        try {
            // If Act_Splash.FBinterstitialAd is null, this call throws a NullPointerException, and
            // the catch at the end reports onAllEmpty; the next screen has already been started by
            // then.
            if(Act_Splash.FBinterstitialAd.isAdLoaded()){

                // Setting the listener on the shared ad replaces the one an earlier call attached,
                // so events from this show reach only the current onAdsListner.
                Act_Splash.FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Reports the display as loaded but leaves the spinner up; it is dismissed
                        // in onInterstitialDismissed or onError.
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        onAdsListner.onAdsDismissed();
                        if(hud != null){
                            hud.dismiss();
                        }

                        // The shown ad is destroyed before the static field is replaced, so the
                        // old object's resources are released rather than left behind the new
                        // reference.
                        if(Act_Splash.FBinterstitialAd != null) {
                            Act_Splash.FBinterstitialAd.destroy();
                        }
                        // The new ad has no listener attached while it loads; a listener is only
                        // set when a later call finds it loaded and shows it.
                        Act_Splash.FBinterstitialAd = new InterstitialAd(activity,activity.getString(R.string.fb_app_Interstitial));
                        Act_Splash.FBinterstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Reports the Facebook error code, then tries AdMob as a fallback. The
                        // spinner stays up until the AdMob listener or the else branch below
                        // dismisses it.
                        onAdsListner.onAdsFailedToLoad(adError.getErrorCode());


                        if(Act_Splash.ADMOBInterstitialAd.isLoaded()){

                            // Same as the direct AdMob listener further down, except that
                            // onAdOpened here also reports onAdsLoaded.
                            Act_Splash.ADMOBInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
                                @Override
                                public void onAdLoaded() {
                                    // This listener stays attached to the shared AdMob ad after
                                    // the show, so it also fires when a later load finishes, such
                                    // as the reload started in onAdClosed.
                                    onAdsListner.onAdsLoaded();


                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    // Reached when a load of this ad fails, for example the reload
                                    // from onAdClosed. It reports the code, dismisses the spinner
                                    // and falls back to the Unity placement named by the
                                    // intersitialAd string.
                                    onAdsListner.onAdsFailedToLoad(i);
                                    if(hud != null){
                                        hud.dismiss();
                                    }
                                    if(UnityAds.isReady(activity.getString(R.string.intersitialAd))){
                                        // Added to the Unity SDK's listener set before show so
                                        // this show's start and finish events are received. No
                                        // callback in it reports to onAdsListner.
                                        UnityAds.addListener(new IUnityAdsListener() {
                                            @Override
                                            public void onUnityAdsReady(String s) {

                                            }

                                            @Override
                                            public void onUnityAdsStart(String s) {
                                                if(hud != null){
                                                    hud.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                                // Removes itself so a later Unity show does not
                                                // finish this caller again, then requests a fresh ad
                                                // for the same placement, and finally closes the
                                                // calling activity, leaving the screen started
                                                // earlier on top.
                                                UnityAds.removeListener(this);
                                                UnityAds.load(activity.getString(R.string.intersitialAd));

                                                activity.finish();

                                            }

                                            @Override
                                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                                if(hud != null){
                                                    hud.dismiss();
                                                }
                                            }
                                        });
                                        // Readiness is checked again right before show; if the
                                        // placement is no longer ready, nothing is shown.
                                        if(UnityAds.isReady(activity.getString(R.string.intersitialAd))){
                                            UnityAds.show(activity,activity.getString(R.string.intersitialAd));
                                        }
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
                                    // Dismisses the spinner and reports the dismissal, then
                                    // reloads the same AdMob ad with a new request so isLoaded can
                                    // turn true for a later call; that load's outcome arrives at
                                    // this same listener.
                                    if(hud != null){
                                        hud.dismiss();
                                    }
                                    onAdsListner.onAdsDismissed();
                                    Act_Splash.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }


                                @Override
                                public void onAdImpression() {
                                    // Runs the base AdListener behaviour first, then reports the
                                    // impression.
                                    super.onAdImpression();
                                    onAdsListner.onLoggingImpression();
                                }


                            });

                            // Shown only after the listener is attached, so the opening and
                            // closing events of this show are received.
                            Act_Splash.ADMOBInterstitialAd.show();

                        }else{
                            // After a Facebook error with no AdMob ad loaded, the attempt ends
                            // with only the spinner dismissed; onAllEmpty is not sent on this
                            // path.
                            if(hud != null){
                                hud.dismiss();
                            }
                        }






                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The ad is already loaded when this listener is attached, so this only
                        // reports a load that the SDK signals while the listener is still set.
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        onAdsListner.onAdClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                        // Forwards the Facebook impression with no other work.
                        onAdsListner.onLoggingImpression();
                    }


                });

                // Shows the Facebook ad over the activity started above; every later result of
                // this attempt arrives through the listener just attached.
                Act_Splash.FBinterstitialAd.show();


            }else{


                // Reached when Facebook has no loaded ad. Here AdMob is tried at once, not after a
                // Facebook error, and a missing AdMob ad falls through to Unity.
                if(Act_Splash.ADMOBInterstitialAd.isLoaded()){

                    Act_Splash.ADMOBInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
                        @Override
                        public void onAdLoaded() {
                            onAdsListner.onAdsLoaded();


                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            onAdsListner.onAdsFailedToLoad(i);
                            if(hud != null){
                                hud.dismiss();
                            }
                            if(UnityAds.isReady(activity.getString(R.string.intersitialAd))){
                                UnityAds.addListener(new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(String s) {

                                    }

                                    @Override
                                    public void onUnityAdsStart(String s) {
                                        if(hud != null){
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
                                        if(hud != null){
                                            hud.dismiss();
                                        }
                                    }
                                });
                                if(UnityAds.isReady(activity.getString(R.string.intersitialAd))){
                                    UnityAds.show(activity,activity.getString(R.string.intersitialAd));
                                }
                            }
                        }

                        // Left empty, so on this direct path onAdsLoaded comes from onAdLoaded
                        // only, not from the ad opening.
                        @Override
                        public void onAdOpened() {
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
                            if(hud != null){
                                hud.dismiss();
                            }
                            onAdsListner.onAdsDismissed();
                            // Reloads the shown AdMob ad so that a later call can find it loaded;
                            // a failure of this load goes to onAdFailedToLoad above and may show a
                            // Unity ad.
                            Act_Splash.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }


                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            onAdsListner.onLoggingImpression();
                        }


                    });
                    Act_Splash.ADMOBInterstitialAd.show();
                }else if(UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                    // Unity is used directly when neither Facebook nor AdMob reports a loaded ad.
                    // As in the fallback paths above, onAdsListner hears nothing from a Unity ad,
                    // and the spinner closes on start or error.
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

                            // Finishing the caller once the Unity ad ends means Back from the new
                            // screen does not return to it.
                            activity.finish();

                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            if (hud != null) {
                                hud.dismiss();
                            }
                        }
                    });
                    // Rechecked just before show; if the placement stopped being ready, the
                    // spinner stays up until the user cancels it.
                    if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                        UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                    }
                }else{
                    // Nothing was ready: the caller hears onAllEmpty first, then the spinner is
                    // dismissed, and then the Facebook ad is rebuilt for the next call.
                    onAdsListner.onAllEmpty();
                    if(hud != null){
                        hud.dismiss();

                    }
                    if(Act_Splash.FBinterstitialAd != null) {
                        Act_Splash.FBinterstitialAd.destroy();
                    }
                    Act_Splash.FBinterstitialAd = new InterstitialAd(activity,activity.getString(R.string.fb_app_Interstitial));
                    Act_Splash.FBinterstitialAd.loadAd();
                }

            }
        }catch (Exception e){
            // Covers the checks, listener setup and show calls made in the try block; callbacks
            // the SDKs deliver after this method returns run outside it. The next screen stays
            // open because it was started before the try.
            onAdsListner.onAllEmpty();
            if(hud != null){
                hud.dismiss();
            }
        }


    }

    /**
     * Same ad choice as ShowIntertistialAds, but the next screen comes from a caller-built Intent,
     * so its extras and flags are kept. Here a Facebook dismissal hides the spinner before
     * reporting, a Facebook error hides it before AdMob is tried, and the catch reports onAllEmpty
     * after the spinner is dismissed.
     */
    public void ShowIntertistialWithIntentAds(Activity activity, Intent intent, OnIntertistialAdsListner onAdsListner){


        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading AD")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f).show();


        // Started before any ad is checked, so the ad covers the new screen and the caller still
        // navigates when nothing can be shown.
        activity.startActivity(intent);


        // Tries Facebook first, then AdMob, then Unity; if none is ready the Facebook ad is reloaded.
        try {
            // A null Act_Splash.FBinterstitialAd throws here and ends in the catch, which reports
            // onAllEmpty.
            if(Act_Splash.FBinterstitialAd.isAdLoaded()){

                Act_Splash.FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // Here the spinner is dismissed before onAdsDismissed is reported, the
                        // reverse of ShowIntertistialAds.
                        if(hud != null){
                            hud.dismiss();
                        }
                        onAdsListner.onAdsDismissed();


                        // The old ad is destroyed before the field is overwritten; the replacement
                        // starts loading with no listener until a later call shows it.
                        if(Act_Splash.FBinterstitialAd != null) {
                            Act_Splash.FBinterstitialAd.destroy();
                        }
                        Act_Splash.FBinterstitialAd = new InterstitialAd(activity,activity.getString(R.string.fb_app_Interstitial));
                        Act_Splash.FBinterstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        onAdsListner.onAdsFailedToLoad(adError.getErrorCode());

                        // Dismissed before AdMob is tried, so when AdMob has nothing loaded the
                        // attempt ends here with no further call to onAdsListner; there is no else
                        // branch as in ShowIntertistialAds.
                        if(hud != null){
                            hud.dismiss();
                        }
                        if(Act_Splash.ADMOBInterstitialAd.isLoaded()){

                            Act_Splash.ADMOBInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
                                @Override
                                public void onAdLoaded() {
                                    onAdsListner.onAdsLoaded();


                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    // Reached when a later load of the shared AdMob ad fails, such
                                    // as the reload from onAdClosed, since this listener stays
                                    // attached; it then tries the Unity placement.
                                    onAdsListner.onAdsFailedToLoad(i);
                                    if(hud != null){
                                        hud.dismiss();
                                    }
                                    if(UnityAds.isReady(activity.getString(R.string.intersitialAd))){
                                        UnityAds.addListener(new IUnityAdsListener() {
                                            @Override
                                            public void onUnityAdsReady(String s) {

                                            }

                                            @Override
                                            public void onUnityAdsStart(String s) {
                                                if(hud != null){
                                                    hud.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                                // Removes itself, reloads the placement and closes
                                                // the calling activity so the Intent's screen
                                                // remains.
                                                UnityAds.removeListener(this);
                                                UnityAds.load(activity.getString(R.string.intersitialAd));

                                                activity.finish();

                                            }

                                            @Override
                                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                                if(hud != null){
                                                    hud.dismiss();
                                                }
                                            }
                                        });
                                        if(UnityAds.isReady(activity.getString(R.string.intersitialAd))){
                                            UnityAds.show(activity,activity.getString(R.string.intersitialAd));
                                        }
                                    }
                                }

                                @Override
                                public void onAdOpened() {
                                    // In this fallback listener, an opened AdMob ad also reports
                                    // onAdsLoaded.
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
                                    if(hud != null){
                                        hud.dismiss();
                                    }
                                    onAdsListner.onAdsDismissed();
                                    // Reloads with a fresh request; its success or failure is
                                    // reported back through this same listener.
                                    Act_Splash.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }


                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                    onAdsListner.onLoggingImpression();
                                }


                            });

                            // Shown after the listener is set so its events reach onAdsListner.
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

                // Shows the loaded Facebook ad over the activity just started.
                Act_Splash.FBinterstitialAd.show();


            }else{


                // Used when Facebook has no loaded ad; AdMob is shown directly and Unity is the
                // next fallback.
                if(Act_Splash.ADMOBInterstitialAd.isLoaded()){

                    Act_Splash.ADMOBInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
                        @Override
                        public void onAdLoaded() {
                            onAdsListner.onAdsLoaded();


                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            onAdsListner.onAdsFailedToLoad(i);
                            if(hud != null){
                                hud.dismiss();
                            }
                            if(UnityAds.isReady(activity.getString(R.string.intersitialAd))){
                                UnityAds.addListener(new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(String s) {

                                    }

                                    @Override
                                    public void onUnityAdsStart(String s) {
                                        if(hud != null){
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
                                        if(hud != null){
                                            hud.dismiss();
                                        }
                                    }
                                });
                                if(UnityAds.isReady(activity.getString(R.string.intersitialAd))){
                                    UnityAds.show(activity,activity.getString(R.string.intersitialAd));
                                }
                            }
                        }

                        // Empty, so this direct AdMob path sends no onAdsLoaded when the ad opens.
                        @Override
                        public void onAdOpened() {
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
                            if(hud != null){
                                hud.dismiss();
                            }
                            onAdsListner.onAdsDismissed();
                            // Reloads the shared AdMob ad after it closes so the next call can use
                            // it.
                            Act_Splash.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }


                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            onAdsListner.onLoggingImpression();
                        }


                    });
                    Act_Splash.ADMOBInterstitialAd.show();
                }else if(UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                    // Unity is tried when neither Facebook nor AdMob is loaded; its events never
                    // reach onAdsListner.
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

                            // Closes the caller once the Unity ad ends, so Back from the new
                            // screen does not return to it.
                            activity.finish();

                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            if (hud != null) {
                                hud.dismiss();
                            }
                        }
                    });
                    if (UnityAds.isReady(activity.getString(R.string.intersitialAd))) {
                        UnityAds.show(activity, activity.getString(R.string.intersitialAd));
                    }
                }else{
                    // No network had an ad ready: the caller is told first, then the spinner goes
                    // and the Facebook ad is recreated and loaded.
                    onAdsListner.onAllEmpty();
                    if(hud != null){
                        hud.dismiss();
                    }
                    if(Act_Splash.FBinterstitialAd != null) {
                        Act_Splash.FBinterstitialAd.destroy();
                    }
                    Act_Splash.FBinterstitialAd = new InterstitialAd(activity,activity.getString(R.string.fb_app_Interstitial));
                    Act_Splash.FBinterstitialAd.loadAd();
                }

            }
        }catch (Exception e){
            // Here the spinner is dismissed before onAllEmpty is reported, the reverse of the
            // catch in ShowIntertistialAds.
            if(hud != null){
                hud.dismiss();
            }
            onAdsListner.onAllEmpty();
        }


    }




    /**
     * Callbacks an attempt reports back to the caller; they come from the Facebook and AdMob
     * listeners and from the empty and exception paths, and none carries the ad object.
     */
    public interface OnIntertistialAdsListner{
        /**
         * Sent when no ad was ready or an exception ended the attempt; by then the next screen is
         * already open.
         */
        void onAllEmpty();
        /**
         * Sent when an ad is displayed or opened, and also when a Facebook or AdMob load finishes
         * while one of these listeners is attached, so it can arrive more than once per attempt.
         */
        void onAdsLoaded();
        /**
         * Receives the Facebook AdError code or the AdMob error int unchanged, so both code sets
         * share this one parameter.
         */
        void onAdsFailedToLoad(int errorCode);
        /**
         * Sent when a Facebook or AdMob interstitial closes; the end of a Unity ad is not reported
         * here.
         */
        void onAdsDismissed();

        /**
         * Forwarded from the Facebook and AdMob click callbacks.
         */
        void onAdClicked();

        /**
         * Forwarded from the Facebook impression callback and the AdMob onAdImpression callback.
         */
        void onLoggingImpression();
    }




}
