// Stand-in for the Unity Ads SDK's UnityAds: a fake ad network on this device. A placement's load
// answers later on the main looper, ready when the device has an active network connection and an
// error when not; show puts up a plain "Test ad" dialog whose closing finishes the ad as COMPLETED.
// Every listener added gets every event until it is removed.
package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {

    /**
     * Only COMPLETED exists here; the SDK also reports SKIPPED and ERROR.
     */
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { INTERNAL_ERROR }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static final Set<String> readyPlacements = new HashSet<>();
    private static Context context;

    private UnityAds() {
    }

    /**
     * gameId is ignored here, while the SDK uses it to pick the game's ads. Only the application
     * context is kept, and load relies on it.
     */
    public static void initialize(Context context, String gameId) {
        UnityAds.context = context.getApplicationContext();
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public static void load(String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                readyPlacements.add(placementId);
                for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                    listener.onUnityAdsReady(placementId);
                }
            } else {
                readyPlacements.remove(placementId);
                for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                    listener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, "No network connection for " + placementId);
                }
            }
        });
    }

    /**
     * Puts a plain dialog on the activity instead of the SDK's full-screen ad. Closing it always
     * reports COMPLETED to every listener.
     */
    public static void show(Activity activity, String placementId) {
        if (!readyPlacements.remove(placementId)) {
            return;
        }
        TextView view = new TextView(activity);
        view.setText("Test ad\nUnity\n" + placementId);
        view.setPadding(64, 64, 64, 64);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
        dialog.show();
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
            listener.onUnityAdsStart(placementId);
        }
    }
}
