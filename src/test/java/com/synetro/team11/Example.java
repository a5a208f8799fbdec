/*
 * Prints instead of asserting. It logs each callback as it arrives, the screen the helper started,
 * and the full list after the ad is closed with back.
 */
package com.synetro.team11;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.synetro.team11.Ads.AdmobPreLoadAds;
import com.synetro.team11.Page.Act_Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app under Robolectric and shows one interstitial from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void showOneInterstitial() {
        Act_Splash splash = Robolectric.buildActivity(Act_Splash.class).setup().get();
        // Answers the splash's preloads. Without this idle, the AdMob fake would still be unloaded
        // when the helper asks it to show.
        shadowOf(Looper.getMainLooper()).idle();

        // Overriding add catches every callback, because each Calls method records through add.
        Calls listener = new Calls() {
            @Override
            public boolean add(String callback) {
                System.out.println("callback: " + callback);
                return super.add(callback);
            }
        };
        new AdmobPreLoadAds().ShowIntertistialAds(splash, Act_Splash.class, listener);
        // getNextStartedActivity gives null when nothing was started, so this line relies on the
        // helper starting the target screen.
        System.out.println("started screen: " + shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The user closes the ad with back.
        ShadowDialog.getLatestDialog().onBackPressed();
        // Runs whatever the dismissal posted, such as the helper's reload, before the list is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("callbacks: " + listener);
    }
}
