// Stand-in for the mobile ads SDK's full-screen ads, which are not rebuilt here. There is no ad
// server: a load answers "no fill", unless a test's own call to serveNextLoad hands out an ad.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** Where [show] was called; a test plays the user closing the ad through [fullScreenContentCallback]. */
    var shownIn: Activity? = null
        private set

    fun show(activity: Activity) {
        shownIn = activity
    }

    companion object {
        private var served: InterstitialAd? = null

        /** For tests only: the next load hands out the ad returned. */
        fun serveNextLoad() = InterstitialAd().also { served = it }

        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            val ad = served
            served = null
            if (ad != null) loadCallback.onAdLoaded(ad) else loadCallback.onAdFailedToLoad(LoadAdError(3, "No fill."))
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
