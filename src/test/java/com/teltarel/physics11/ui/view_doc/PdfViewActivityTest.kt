/*
 * Checks the PDF reader under Robolectric. The toolbar shows the entry's name and its navigation
 * button finishes the activity, and the day and night menu items swap visibility on each click.
 * Back finishes at once when no ad is loaded; with a loaded ad it first shows the ad, and a second
 * back after dismissal is needed to leave.
 */
package com.teltarel.physics11.ui.view_doc

import android.content.Intent
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.teltarel.physics11.R
import com.teltarel.physics11.data.models.Exercice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PdfViewActivityTest {
    private fun launch(): PdfViewActivity {
        val intent = Intent().putExtra(PdfViewActivity.EXERCISE, Exercice(1, "Intext Questions", "chapter1/intext.pdf"))
        return Robolectric.buildActivity(PdfViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsEntryNameAndNavigationButtonCloses() {
        val activity = launch()
        val toolbar = activity.findViewById<Toolbar>(R.id.pdf_toolbar)
        assertEquals("Intext Questions", toolbar.title)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun menuSwapsDayAndNight() {
        val activity = launch()
        val menu = activity.findViewById<Toolbar>(R.id.pdf_toolbar).menu
        val day = menu.findItem(R.id.app_bar_day)
        val night = menu.findItem(R.id.app_bar_night)
        // Day starts visible and night hidden; each click hides the item clicked and shows the
        // other.
        assertTrue(day.isVisible && !night.isVisible)
        shadowOf(activity).clickMenuItem(R.id.app_bar_day)
        assertTrue(!day.isVisible && night.isVisible)
        shadowOf(activity).clickMenuItem(R.id.app_bar_night)
        assertTrue(day.isVisible && !night.isVisible)
    }

    @Test
    fun backLeavesWithoutAd() {
        val activity = launch()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backShowsLoadedAdOnceBeforeLeaving() {
        val ad = InterstitialAd.serveNextLoad()
        val activity = launch()
        activity.onBackPressed()
        assertSame(activity, ad.shownIn)
        // Showing the ad holds back the finish, and dismissal alone does not finish the activity,
        // so the second back is what finishes it, with no further ad.
        assertFalse(activity.isFinishing)
        ad.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
