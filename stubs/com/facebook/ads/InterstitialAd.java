// Stand-in for the Facebook Audience Network SDK's InterstitialAd: a fake ad network on this
// device. A load answers later on the main looper, filled when the device has an active network
// connection and failed with the SDK's network error code when not; show puts up a plain "Test ad"
// dialog. A destroyed ad calls nothing back.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class InterstitialAd implements Ad {

    private static final int NETWORK_ERROR_CODE = 1000;

    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Fill here depends only on the device's connection at the time the posted task runs, unlike
     * the SDK, which requests an ad from its servers.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            loaded = network != null && network.isConnected();
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, new AdError(NETWORK_ERROR_CODE));
            }
        });
    }

    /**
     * Shows a plain dialog over the given context, unlike the SDK, which opens its own full-screen
     * ad screen.
     */
    public void show() {
        if (!loaded || destroyed) {
            return;
        }
        loaded = false;
        TextView view = new TextView(context);
        view.setText("Test ad\nFacebook\n" + placementId);
        view.setPadding(64, 64, 64, 64);
        view.setOnClickListener(v -> {
            if (!destroyed) {
                adListener.onAdClicked(this);
            }
        });
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (!destroyed) {
                adListener.onInterstitialDismissed(this);
            }
        });
        dialog.show();
        adListener.onInterstitialDisplayed(this);
        adListener.onLoggingImpression(this);
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
