/*
 * Runs the three ad helpers end to end under Robolectric against the fake AdMob, Facebook and
 * Unity networks. Each test records every listener callback in a Calls list, then checks which ad
 * dialog comes up, which activity starts and whether the caller finishes. The fakes answer a load
 * only when the main looper is idled, so idle() must run before anything depends on a load.
 * online() flips the device's connection to make loads fail, and startWith uses it to choose which
 * networks hold an ad. Dialogs are found through ShadowDialog: the latest one is taken as the ad,
 * and the first one shown is taken as hud.
 */
package com.synetro.team11.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.synetro.team11.Calls;
import com.synetro.team11.Page.Act_Splash;
import com.synetro.team11.R;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Starts empty in every test, because JUnit makes a new AdsTest instance for each test method.
     * The expected List.of values below compare equal to it because Calls is a List.
     */
    private final Calls calls = new Calls();

    /** Act_Splash's fields and Unity's listeners and ready placements outlive a test in this JVM. */
    @Before
    public void startFromNothing() throws Exception {
        Act_Splash.ADMOBInterstitialAd = null;
        Act_Splash.FBinterstitialAd = null;
        // Reflection reaches the fake UnityAds' private static collections. They are cleared in
        // place rather than replaced because both fields are final.
        for (String name : new String[] {"listeners", "readyPlacements"}) {
            Field field = UnityAds.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Collection<?>) field.get(null)).clear();
        }
    }

    private static void idle() {
        // Runs every task already posted to the main looper. This is where all three fakes answer
        // loads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void online(boolean on) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Connected Wi-Fi makes the fakes fill a load. A null active network makes every load they
        // answer fail.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static Act_Splash start() {
        // setup() runs onCreate through onResume, so the splash's three preloads are already
        // posted when idle() answers them.
        Act_Splash splash = Robolectric.buildActivity(Act_Splash.class).setup().get();
        idle();
        return splash;
    }

    /** Starts offline, so that every preload fails, then fills only the networks asked for. */
    private static Act_Splash startWith(boolean admob, boolean facebook, boolean unity) {
        // The fakes read connectivity when a posted load runs, not when load is called. So the
        // device must stay offline through start()'s idle for all three preloads to fail.
        online(false);
        Act_Splash splash = start();
        online(true);
        // Loading again on the same objects means the helpers see the very instances the splash
        // made. The one idle() below then answers every requested load at once.
        if (admob) {
            Act_Splash.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        if (facebook) {
            Act_Splash.FBinterstitialAd.loadAd();
        }
        if (unity) {
            // Unity tracks readiness per placement, so this name must match the one the splash and
            // the helpers use.
            UnityAds.load(splash.getString(R.string.intersitialAd));
        }
        idle();
        return splash;
    }

    /** The text of the ad dialog on top, or null when the top dialog is no ad. */
    private static String adUp() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The fakes' ad dialogs hold a single TextView as content, so child 0 of the content frame
        // tells an ad apart from any other dialog. At least one dialog must have been shown in the
        // test, or getLatestDialog gives null here.
        Object view = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return dialog.isShowing() && view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    private static void closeAd() {
        // Back cancels and dismisses the latest dialog, which fires the fake's dismiss listener
        // and so the helper's close path. idle() then lets anything posted by that path run.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
    }

    private static List<?> unityListeners() throws Exception {
        // The list is read live each time, so a test sees the listeners that the helpers have
        // added or removed up to that point.
        Field field = UnityAds.class.getDeclaredField("listeners");
        field.setAccessible(true);
        return (List<?>) field.get(null);
    }

    private static Dialog hud() {
        // Always the first dialog shown in the test, never the latest. The Unity tests show it is
        // a different dialog from the ad.
        return ShadowDialog.getShownDialogs().get(0);
    }

    /**
     * The launcher entry must resolve to Act_Splash. Robolectric's default connection is up, so
     * one idle after setup leaves all three preloads ready.
     */
    @Test
    public void launcherSplashPreloadsAllThreeNetworks() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.synetro.team11");
        assertEquals(Act_Splash.class.getName(), launch.getComponent().getClassName());
        Act_Splash splash = start();
        assertTrue(Act_Splash.ADMOBInterstitialAd.isLoaded());
        assertTrue(Act_Splash.FBinterstitialAd.isAdLoaded());
        assertTrue(UnityAds.isReady(splash.getString(R.string.intersitialAd)));
    }

    /**
     * The target screen starts at once, alongside the ad. Only after the ad closes does the reload
     * run, and its answer arrives in closeAd's idle, so onAdsLoaded comes last. The caller is left
     * open.
     */
    @Test
    public void admobHelperOpensTheScreenShowsAdmobAndReloadsItAfterClose() {
        Act_Splash splash = start();
        new AdmobPreLoadAds().ShowIntertistialAds(splash, Act_Splash.class, calls);
        assertEquals(Act_Splash.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hud().isShowing());
        assertTrue(adUp().startsWith("Test ad\nAdMob"));
        assertFalse(Act_Splash.ADMOBInterstitialAd.isLoaded());
        closeAd();
        assertFalse(hud().isShowing());
        assertEquals(List.of("onLoggingImpression", "onAdsDismissed", "onAdsLoaded"), calls);
        assertTrue(Act_Splash.ADMOBInterstitialAd.isLoaded());
        assertFalse(splash.isFinishing());
    }

    /**
     * Clicking the ad's TextView reaches the helper's click path. The ad is never closed here, so
     * no dismissal or reload shows up in the list.
     */
    @Test
    public void admobHelperStartsTheCallersIntentAndReportsAClick() {
        Act_Splash splash = start();
        Intent intent = new Intent(splash, Activity.class).putExtra("match", 11);
        new AdmobPreLoadAds().ShowIntertistialWithIntentAds(splash, intent, calls);
        assertEquals(11, shadowOf(splash).getNextStartedActivity().getIntExtra("match", 0));
        assertTrue(adUp().contains("AdMob"));
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(List.of("onLoggingImpression", "onAdClicked"), calls);
    }

    /**
     * Unlike the AdMob helper, onAdsLoaded is recorded before the impression. After dismiss, the
     * Facebook field holds a different, loaded object, while the AdMob ad is left loaded and
     * untouched.
     */
    @Test
    public void facebookHelperShowsFacebookAndReplacesItAfterDismiss() {
        Act_Splash splash = start();
        InterstitialAd shown = Act_Splash.FBinterstitialAd;
        new FBPreLoadAds().ShowIntertistialAds(splash, Act_Splash.class, calls);
        assertEquals(Act_Splash.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adUp().startsWith("Test ad\nFacebook"));
        closeAd();
        assertFalse(hud().isShowing());
        assertEquals(List.of("onAdsLoaded", "onLoggingImpression", "onAdsDismissed"), calls);
        assertNotSame(shown, Act_Splash.FBinterstitialAd);
        assertTrue(Act_Splash.FBinterstitialAd.isAdLoaded());
        assertTrue(Act_Splash.ADMOBInterstitialAd.isLoaded());
    }

    @Test
    public void facebookHelperStartsTheCallersIntent() {
        Act_Splash splash = start();
        new FBPreLoadAds().ShowIntertistialWithIntentAds(splash, new Intent(splash, Activity.class).putExtra("match", 11), calls);
        assertEquals(11, shadowOf(splash).getNextStartedActivity().getIntExtra("match", 0));
        assertTrue(adUp().contains("Facebook"));
        closeAd();
        assertFalse(hud().isShowing());
        assertEquals(List.of("onAdsLoaded", "onLoggingImpression", "onAdsDismissed"), calls);
    }

    /**
     * The FBFB chain starts no screen and finishes the caller only when the ad closes, not when it
     * shows.
     */
    @Test
    public void noActivityFacebookFirstOpensNothingAndFinishesOnClose() {
        Act_Splash splash = start();
        new NoActivityPreLoadAds().FBFBShowIntertistialAds(splash, calls);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(adUp().contains("Facebook"));
        assertFalse(splash.isFinishing());
        closeAd();
        assertTrue(splash.isFinishing());
        assertEquals(List.of("onAdsLoaded", "onLoggingImpression", "onAdsDismissed"), calls);
    }

    /**
     * The AdmobFB variant keeps the caller open after close. It records a second onAdsLoaded from
     * the refill after the dismissal.
     */
    @Test
    public void noActivityAdmobFirstLeavesTheActivityOpen() {
        Act_Splash splash = start();
        new NoActivityPreLoadAds().AdmobFBShowIntertistialAds(splash, calls);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(adUp().contains("AdMob"));
        closeAd();
        assertFalse(splash.isFinishing());
        assertFalse(hud().isShowing());
        assertEquals(List.of("onAdsLoaded", "onLoggingImpression", "onAdsDismissed", "onAdsLoaded"), calls);
    }

    /**
     * Each startWith leaves the chain's first network empty. Unity is filled too, to show that the
     * chain moves to its second network before Unity.
     */
    @Test
    public void eachChainFallsBackWhenItsFirstNetworkHadNoAd() {
        new AdmobPreLoadAds().ShowIntertistialAds(startWith(false, true, true), Act_Splash.class, calls);
        assertTrue(adUp().contains("Facebook"));
        new FBPreLoadAds().ShowIntertistialAds(startWith(true, false, true), Act_Splash.class, calls);
        assertTrue(adUp().contains("AdMob"));
        new NoActivityPreLoadAds().AdmobFBShowIntertistialAds(startWith(false, true, true), calls);
        assertTrue(adUp().contains("Facebook"));
    }

    /**
     * Only Unity is filled, so both AdMob and Facebook are passed over. hud is already gone while
     * Unity shows, and the show uses up the placement. Closing the ad reloads the placement,
     * finishes the caller and removes the helper's Unity listener.
     */
    @Test
    public void unityComesLastAndItsFinishReloadsAndFinishesTheCaller() throws Exception {
        Act_Splash splash = startWith(false, false, true);
        String placement = splash.getString(R.string.intersitialAd);
        new NoActivityPreLoadAds().AdmobFBShowIntertistialAds(splash, calls);
        assertTrue(adUp().contains("Unity"));
        assertFalse(hud().isShowing());
        assertFalse(UnityAds.isReady(placement));
        closeAd();
        assertTrue(splash.isFinishing());
        assertTrue(UnityAds.isReady(placement));
        assertEquals(List.of(), unityListeners());
    }

    /** A listener left with Unity would finish its caller again on every later Unity ad. */
    @Test
    public void everyUnityFallbackDropsItsListenerWhenTheAdFinishes() throws Exception {
        // Each way of showing runs on its own fresh splash, so the static fields are replaced each
        // time. Checking after every close catches a listener left by any one case.
        List<Consumer<Activity>> shows = List.of(
                activity -> new AdmobPreLoadAds().ShowIntertistialAds(activity, Act_Splash.class, calls),
                activity -> new AdmobPreLoadAds().ShowIntertistialWithIntentAds(activity, new Intent(), calls),
                activity -> new FBPreLoadAds().ShowIntertistialAds(activity, Act_Splash.class, calls));
        for (Consumer<Activity> show : shows) {
            show.accept(startWith(false, false, true));
            assertTrue(adUp().contains("Unity"));
            closeAd();
            assertEquals(List.of(), unityListeners());
        }
    }

    /**
     * With nothing filled, the AdMob helper reports onAllEmpty once and replaces the spent
     * Facebook object. The FBFB chain then finishes the caller even though no ad shows. The fresh
     * Facebook object's load is answered only by the final idle, once the device is online.
     */
    @Test
    public void nothingReadyEndsInAllEmptyAndLoadsAFreshFacebookAd() {
        Act_Splash splash = startWith(false, false, false);
        InterstitialAd spent = Act_Splash.FBinterstitialAd;
        new AdmobPreLoadAds().ShowIntertistialAds(splash, Act_Splash.class, calls);
        assertEquals(List.of("onAllEmpty"), calls);
        assertFalse(hud().isShowing());
        assertNotSame(spent, Act_Splash.FBinterstitialAd);
        assertFalse(splash.isFinishing());
        new NoActivityPreLoadAds().FBFBShowIntertistialAds(splash, calls);
        assertTrue(splash.isFinishing());
        idle();
        assertTrue(Act_Splash.FBinterstitialAd.isAdLoaded());
    }

    /**
     * A plain Activity never runs the splash, so every field is still null from startFromNothing.
     * Each of the six entry points must report onAllEmpty exactly once and leave no dialog
     * showing.
     */
    @Test
    public void everyCallBeforeTheSplashFilledItsFieldsEndsInAllEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AdmobPreLoadAds().ShowIntertistialAds(activity, Activity.class, calls);
        new AdmobPreLoadAds().ShowIntertistialWithIntentAds(activity, new Intent(), calls);
        new FBPreLoadAds().ShowIntertistialAds(activity, Activity.class, calls);
        new FBPreLoadAds().ShowIntertistialWithIntentAds(activity, new Intent(), calls);
        new NoActivityPreLoadAds().FBFBShowIntertistialAds(activity, calls);
        new NoActivityPreLoadAds().AdmobFBShowIntertistialAds(activity, calls);
        assertEquals(Collections.nCopies(6, "onAllEmpty"), calls);
        for (Dialog hud : ShadowDialog.getShownDialogs()) {
            assertFalse(hud.isShowing());
        }
    }

    /**
     * Going offline before the close makes the reload fail with the AdMob fake's code 2. The
     * helper then falls through to Facebook, whose splash preload is still filled, since any new
     * Facebook load would now fail.
     */
    @Test
    public void failedReloadAfterAnAdmobAdGoesOnToFacebook() {
        Act_Splash splash = start();
        new AdmobPreLoadAds().ShowIntertistialAds(splash, Act_Splash.class, calls);
        online(false);
        closeAd();
        assertTrue(adUp().contains("Facebook"));
        assertEquals(List.of("onLoggingImpression", "onAdsDismissed", "onAdsFailedToLoad 2", "onAdsLoaded",
                "onLoggingImpression"), calls);
    }
}
