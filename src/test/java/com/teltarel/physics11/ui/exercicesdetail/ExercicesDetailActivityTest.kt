/*
 * Drives the chapter detail screen for chapter 3 under Robolectric. It checks the toolbar title
 * and the two rows from DataSource, rebinding of a row, the PDF asset behind every entry, and a
 * tap that opens PdfViewActivity either directly or only after a loaded interstitial is dismissed.
 * Each launch builds a fresh activity, and the ad tests queue an ad with serveNextLoad before
 * launch so that the activity's own load receives it.
 */
package com.teltarel.physics11.ui.exercicesdetail

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.teltarel.physics11.R
import com.teltarel.physics11.data.DataSource
import com.teltarel.physics11.data.models.Exercice
import com.teltarel.physics11.ui.main.ExercicesAdapter
import com.teltarel.physics11.ui.main.MainActivity
import com.teltarel.physics11.ui.view_doc.PdfViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExercicesDetailActivityTest {
    private fun launch(): ExercicesDetailActivity {
        // ID 3 selects chapter 3's entries, so the rows point at chapter3/intext.pdf and
        // chapter3/exercise.pdf.
        val intent = Intent().putExtra("ID", 3).putExtra("NAME", "Motion in a Straight Line")
        return Robolectric.buildActivity(ExercicesDetailActivity::class.java, intent).setup().get()
    }

    /**
     * For a position that is not laid out the holder is null, and the !! throws.
     */
    private fun ExercicesDetailActivity.row(position: Int): View =
        findViewById<RecyclerView>(R.id.recyclerview_exercices_detail).findViewHolderForAdapterPosition(position)!!.itemView

    private fun openedExercice(activity: ExercicesDetailActivity): Exercice {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PdfViewActivity::class.java.name, intent.component!!.className)
        return intent.getParcelableExtra(PdfViewActivity.EXERCISE, Exercice::class.java)!!
    }

    @Test
    fun listsTheChaptersEntriesUnderItsName() {
        val activity = launch()
        assertEquals("Motion in a Straight Line", activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recyclerview_exercices_detail).adapter!!.itemCount)
        val row = activity.row(1)
        assertEquals("Exercise Questions", row.findViewById<TextView>(R.id.tv_title).text.toString())
        // This entry's description is a PDF path, and the row is expected to hide its description
        // view for it.
        assertEquals(View.GONE, row.findViewById<TextView>(R.id.tv_description).visibility)
    }

    @Test
    fun reusedRowShowsARealDescriptionAgain() {
        // Binding a path entry and then a plain-text one into the same holder checks that the
        // hidden description is made visible again, as a recycled row needs.
        val adapter = ExercicesAdapter(listOf(Exercice(1, "Intext Questions", "chapter3/intext.pdf"), Exercice(2, "Notes", "Read first"))) {}
        // The parent only supplies a Context, so a bare FrameLayout on a launched activity is
        // enough.
        val holder = adapter.createViewHolder(FrameLayout(launch()), 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        val description = holder.view.findViewById<TextView>(R.id.tv_description)
        assertEquals(View.VISIBLE, description.visibility)
        assertEquals("Read first", description.text.toString())
    }

    @Test
    fun everyEntryHasItsPdf() {
        val assets = launch().assets
        // Opens and closes each entry's asset: a missing file makes open throw and fails the test,
        // and an entry with no description fails at the !!.
        DataSource.subExercices.values.flatten().forEach { assets.open(it.exerciceDescription!!).close() }
    }

    @Test
    fun tapWithoutAdOpensReader() {
        val activity = launch()
        activity.row(0).performClick()
        assertEquals(Exercice(1, "Intext Questions", "chapter3/intext.pdf"), openedExercice(activity))
    }

    @Test
    fun tapWithAdShowsAdThenOpensReader() {
        val ad = InterstitialAd.serveNextLoad()
        val activity = launch()
        activity.row(1).performClick()
        assertSame(activity, ad.shownIn)
        // While the ad is showing, the reader must not have been started yet.
        assertNull(shadowOf(activity).nextStartedActivity)
        ad.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        assertEquals("chapter3/exercise.pdf", openedExercice(activity).exerciceDescription)
    }

    @Test
    fun promoOpensStoreAndUpReturnsToMain() {
        val activity = launch()
        activity.findViewById<View>(R.id.erercise_ad).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.example.textbooks",
            shadowOf(activity).nextStartedActivity.dataString)

        // The up button goes through NavUtils to the manifest's parent; the host does the rest.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home))
        // getParentActivityName reads the parent declared for this activity in the manifest.
        assertEquals(MainActivity::class.java.name, NavUtils.getParentActivityName(activity))
    }
}
