package com.teltarel.physics11

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class MyApplication : Application() {
    private var splashAd: InterstitialAd? = null

    override fun onCreate() {
        super.onCreate()
        // Runs once per process, before any activity can request ads.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID")
        // The splash ad is loaded once, at start; without a fill splashAd stays null and no ad shows.
        InterstitialAd.load(
            this,
            resources.getString(R.string.interstitial_id),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    splashAd = interstitialAd
                }
            }
        )
    }

    /** Shows the splash ad if one is loaded, and calls the listener once it is over, or at once without one. */
    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        val ad = splashAd
        if (ad == null) {
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                splashAd = null
                onShowAdCompleteListener.onShowAdComplete()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                splashAd = null
                onShowAdCompleteListener.onShowAdComplete()
            }
        }
        ad.show(activity)
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
