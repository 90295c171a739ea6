// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): no network and no ads. A loaded
// placement becomes ready on a later turn of the main looper; showing a ready one uses it up.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum UnityAdsError { SHOW_ERROR }

    public enum FinishState { COMPLETED }

    private static IUnityAdsListener listener;
    private static final Set<String> ready = new HashSet<>();

    /** Registers the listener for every ad event; no placement is loaded yet. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        ready.clear();
    }

    /**
     * Loads the placement again on a later turn of the main looper; a ready one stays ready
     * meanwhile. onUnityAdsReady is called only when the placement becomes ready.
     */
    public static void load(String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready.add(placementId)) {
                listener.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
