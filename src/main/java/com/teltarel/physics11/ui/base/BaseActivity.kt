/*
 * Base for screens that use a toolbar and, on the main screen, a navigation drawer. Subclasses
 * supply their views and their toolbar. onCreate runs initializeViews before initializeToolbar, so
 * the layout is already inflated when the toolbar is attached. The home button and the back key
 * both open or close the drawer on MainActivity; on other screens, home goes to the parent
 * activity and back keeps its default behaviour.
 */
package com.teltarel.physics11.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.teltarel.physics11.R
import com.teltarel.physics11.ui.main.MainActivity

/**
 * Base Activity providing common toolbar and drawer functionality.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutResId(): Int
    abstract val mToolbar: Toolbar?
    abstract fun initializeViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initializeToolbar: subclasses find mToolbar in the layout that
        // initializeViews inflates, so the lookup would find nothing before it.
        initializeViews()
        initializeToolbar()
    }

    /**
     * Setup the toolbar with back navigation.
     */
    fun initializeToolbar() {
        setSupportActionBar(mToolbar)
        // Shows the up arrow, whose taps arrive in onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Handle the home button: opens the drawer on the main screen, otherwise navigates up.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
            when (item.itemId) {
                android.R.id.home -> {
                    // Returning true consumes the tap here, so the drawer opens and no up
                    // navigation happens on the main screen.
                    if(this is MainActivity){
                        drawer.openDrawer(Gravity.START)
                        return true
                    }
                    // Moves to the parent activity declared for this activity, then falls through
                    // to the super call below.
                    NavUtils.navigateUpFromSameTask(this)
                }
            }
        } catch (e: Exception) {
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        try {
            val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
            // On MainActivity, a back press with the drawer open only closes the drawer.
            // Everywhere else, the default back handling runs.
            if(this is MainActivity && drawer.isDrawerOpen(GravityCompat.START)){
                drawer.closeDrawer(GravityCompat.START)
            }else
                super.onBackPressed()
        } catch (e: Exception) {
        }
    }
}
