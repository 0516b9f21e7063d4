/*
 * Shows the exercise list from DataSource and opens ExercicesDetailActivity for the tapped
 * exercise. The activity is the list's click callback because it implements (Exercice) -> Unit and
 * passes itself to ExercicesAdapter. initializeViews binds the views, the drawer toggle and a
 * share button. onStart then loads a banner ad into first_ad, which initializeViews must already
 * have set, or the !! throws. The options menu adds a rate item that opens the app's store page.
 */
package com.teltarel.physics11.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.messaging.FirebaseMessaging
import com.teltarel.physics11.R
import com.teltarel.physics11.data.DataSource
import com.teltarel.physics11.data.models.Exercice
import com.teltarel.physics11.databinding.ActivityMainBinding
import com.teltarel.physics11.ui.base.BaseActivity
import com.teltarel.physics11.ui.exercicesdetail.ExercicesDetailActivity

import java.io.File

class MainActivity : BaseActivity(), (Exercice) -> Unit {
    private lateinit var binding: ActivityMainBinding
    private var toolbarView: Toolbar? = null

    var fab: FloatingActionButton? = null
    var recyclerview_main: RecyclerView? = null
    var first_ad: AdView? = null
    var drawer_layout: DrawerLayout? = null

    /**
     * Runs for each tapped row and passes the exercise's id and name as extras. A receiving screen
     * reads them back by the string keys "ID" and "NAME".
     */
    override fun invoke(exercice: Exercice) {
        startActivity(Intent(this, ExercicesDetailActivity::class.java).apply {
            putExtra("ID", exercice.exerciceId)
            putExtra("NAME", exercice.exerciceName)
        })
    }

    fun setMToolbar(mToolbar: Toolbar?) {
        toolbarView = mToolbar
    }

    /**
     * Looks the toolbar up by id on every access instead of returning toolbarView. The cast throws
     * if the layout has no view with that id.
     */
    override val mToolbar: Toolbar get() {
        return findViewById<View>(R.id.toolbar) as Toolbar
    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribes this install to the "maths11" messaging topic each time the activity is
        // created.
        FirebaseMessaging.getInstance().subscribeToTopic("maths11")
            .addOnCompleteListener { task ->
                task.isSuccessful
            }

    }

    override fun initializeViews() {
        binding = ActivityMainBinding.inflate(layoutInflater)
        // The binding's root becomes the content view, so the binding fields read below refer to
        // the views on screen.
        setContentView(binding.root)


        setMToolbar(findViewById(R.id.toolbar))

        recyclerview_main = binding.recyclerviewMain
        drawer_layout = binding.drawerLayout
        fab = binding.fab
        first_ad = binding.firstAd

        // Rows come from DataSource.exercices, and passing this makes invoke the row-tap handler.
        val exercicesAdapter = ExercicesAdapter(DataSource.exercices, this)
        recyclerview_main!!.layoutManager = LinearLayoutManager(this)
        recyclerview_main!!.adapter = exercicesAdapter

        // The two string resources describe the open and closed states for accessibility. The
        // overrides rebuild the options menu each time the drawer fully opens or closes.
        val drawerToggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
            this@MainActivity,
            drawer_layout,
            R.string.drawer_open,
            R.string.drawer_closed
        ) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                invalidateOptionsMenu()
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                invalidateOptionsMenu()
            }
        }
        drawer_layout!!.addDrawerListener(drawerToggle)
        // syncState is posted so it runs after layout, when the drawer's open or closed state is
        // settled, keeping the toggle indicator in step with it.
        drawer_layout!!.post { drawerToggle.syncState() }

        // Sends a plain-text message with a store link through the system chooser. Any exception
        // thrown while building or starting the share is only logged under the "ShareApp" tag.
        fab!!.setOnClickListener {
            try {
                val path = packageName
                val pm = packageManager
                val applicationInfo = pm.getPackageInfo(path, 0).applicationInfo
                val filePath = applicationInfo.sourceDir
                File(filePath)
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    " \n" +
                            "*Download this amazing app class 11 Physics Solution App With Intext and Exercise Question Solution!* \n" + " Download - https://play.google.com/store/apps/details?id=com.teltarel.physics11"
                )
                startActivity(Intent.createChooser(intent, "Share App"))
            } catch (e: Exception) {
                Log.e("ShareApp", "Error sharing app: " + e.message)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // A new request is built on every start, so the banner reloads each time the activity
        // returns to the foreground.
        val adRequest =
            AdRequest.Builder().build()
        first_ad!!.loadAd(adRequest)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.home_menu, menu)
        return true
    }

    /**
     * Only the rate item is handled here; every other item id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.rate -> {
                rateApp()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Opens the store page through a market: URI. If no app handles that scheme, the
     * ActivityNotFoundException is caught and nothing happens.
     */
    private fun rateApp() {
        val uri =
            Uri.parse("market://details?id=com.teltarel.physics11")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
