/*
 * Exercises MainActivity under Robolectric through its views: the topic subscription, the numbered
 * chapter list, a chapter tap that starts ExercicesDetailActivity with ID and NAME extras, the
 * share button and rate item, opening and closing the drawer, and the intent each drawer row
 * sends. Started intents are read back through nextStartedActivity, which hands out the next
 * intent in start order on each read.
 */
package com.teltarel.physics11.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.teltarel.physics11.R
import com.teltarel.physics11.ui.exercicesdetail.ExercicesDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts from a freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun row(recyclerId: Int, position: Int): View {
        val recycler = activity.findViewById<RecyclerView>(recyclerId)
        // Scrolling and then idling the main looper lets RecyclerView lay out the row, so rows
        // below the first screen get a holder; without it the !! below throws for them.
        recycler.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Each call takes the next started intent off the queue, so calls must follow the order of the
     * taps.
     */
    private fun nextStarted(): Intent = shadowOf(activity).nextStartedActivity

    /** The chooser's target intent, or the intent itself when it is not a chooser. */
    private fun target(intent: Intent): Intent =
        if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT)!! else intent

    @Test
    fun subscribesToItsTopic() {
        // topics is the set kept by the messaging client, filled through subscribeToTopic while
        // the activity is set up.
        assertTrue("maths11" in FirebaseMessaging.getInstance().topics)
    }

    @Test
    fun listsChaptersNumberedFromOneWithoutEmptyDescriptions() {
        val first = row(R.id.recyclerview_main, 0)
        assertEquals("1", first.findViewById<TextView>(R.id.tv_number).text.toString())
        assertEquals("Physical World", first.findViewById<TextView>(R.id.tv_title).text.toString())
        // Chapters carry no description, so the row's description view is expected to be hidden.
        assertEquals(View.GONE, first.findViewById<TextView>(R.id.tv_description).visibility)
        assertEquals("2", row(R.id.recyclerview_main, 1).findViewById<TextView>(R.id.tv_number).text.toString())
    }

    @Test
    fun tappingChapterOpensItsDetail() {
        row(R.id.recyclerview_main, 1).performClick()
        val intent = nextStarted()
        assertEquals(ExercicesDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("ID", 0))
        assertEquals("Units and Measurement", intent.getStringExtra("NAME"))
    }

    @Test
    fun shareButtonAndRateItem() {
        activity.findViewById<View>(R.id.fab).performClick()
        val share = nextStarted()
        // The share intent comes wrapped in a chooser, and target() unwraps it to check the SEND
        // intent inside.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, target(share).action)
        assertEquals("text/plain", target(share).type)
        assertTrue(target(share).getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.teltarel.physics11"))

        assertTrue(shadowOf(activity).clickMenuItem(R.id.rate))
        assertEquals("market://details?id=com.teltarel.physics11", nextStarted().dataString)
    }

    /** Lets the drawer's slide end; the host's draw pass, which drives it, does not run here. */
    private fun settle(drawer: DrawerLayout) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // computeScroll advances the drawer's slide, which would otherwise only move from the draw
        // pass.
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeOpensDrawerAndBackClosesIt() {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        // Back with the drawer open must close the drawer and leave the activity running.
        activity.onBackPressed()
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun drawerRowsSendTheirIntents() {
        val expected = listOf(
            "market://details?id=com.teltarel.biology11",
            "market://details?id=com.teltarel.maths11",
            "market://details?id=com.teltarel.chemistry11",
            Intent.ACTION_SEND,
            "market://details?id=com.teltarel.physics11",
            "mailto:support%40studio.example",
            "https://play.google.com/store/apps/developer?id=Sample+Studio",
            "https://policies.example/p/privacy-policy-class-11-physics-ncert.html"
        )
        // Positions follow the order of DataSource.categories; row 3 is the share row, whose
        // chooser target is compared by action because a SEND intent carries no data URI.
        expected.forEachIndexed { position, sent ->
            row(R.id.recyclerview_categories, position).performClick()
            val intent = target(nextStarted())
            assertEquals(sent, if (intent.action == Intent.ACTION_SEND) intent.action else intent.dataString)
        }
    }
}
