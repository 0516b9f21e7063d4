/*
 * Inflates the main layout, whose root is the drawer itself, and finds the list, share button and
 * banner once at construction, so every field is set before inflate returns.
 */
package com.teltarel.physics11.databinding

import android.view.LayoutInflater
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.teltarel.physics11.R

/** View binding of activity_main, as the Android build would generate it. */
class ActivityMainBinding private constructor(val root: DrawerLayout) {
    /**
     * The same object as root, under the drawer's own name.
     */
    val drawerLayout: DrawerLayout = root
    val recyclerviewMain: RecyclerView = root.findViewById(R.id.recyclerview_main)
    val fab: FloatingActionButton = root.findViewById(R.id.fab)
    val firstAd: AdView = root.findViewById(R.id.first_ad)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false) as DrawerLayout)
    }
}
