/*
 * Checks the splash screen's two paths under Robolectric: with no ad loaded, MainActivity starts
 * once the main looper passes the delay; with an ad, the start waits until that ad's dismissal
 * callback fires. The looper only advances by hand, so nothing after the delay runs until
 * pastSplashDelay is called.
 */
package com.teltarel.physics11.ui

import android.os.Looper
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.teltarel.physics11.MyApplication
import com.teltarel.physics11.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun pastSplashDelay() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun withoutAdStartsMainActivityAfterDelay() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(shadowOf(splash).nextStartedActivity)
        pastSplashDelay()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withSplashAdStartsMainActivityOnlyOnceAdIsDismissed() {
        // The ad is queued before MyApplication.onCreate runs again, because that call's load is
        // what takes it and keeps it as the splash ad.
        val ad = InterstitialAd.serveNextLoad()
        (RuntimeEnvironment.getApplication() as MyApplication).onCreate()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        pastSplashDelay()
        assertSame(splash, ad.shownIn)
        assertNull(shadowOf(splash).nextStartedActivity)
        ad.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
