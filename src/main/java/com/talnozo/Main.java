/*
 * Ad listener that asks the SDK to load the phonenumber2 placement again whenever any placement
 * finishes or becomes ready. Errors and starts are ignored.
 */
package com.talnozo;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Main implements IUnityAdsListener{

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message)
    {
        
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState)
    {
		// The load runs whatever placementId or finishState arrives.
		UnityAds.load("phonenumber2");
    }

    @Override
    public void onUnityAdsReady(String placementId)
    {
		UnityAds.load("phonenumber2");
    }

    @Override
    public void onUnityAdsStart(String placementId)
    {
     
    }
}
