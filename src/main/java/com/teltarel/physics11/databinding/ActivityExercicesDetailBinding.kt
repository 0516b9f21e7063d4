/*
 * Inflates the detail layout without a parent and finds its list once, when the binding is built.
 */
package com.teltarel.physics11.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.teltarel.physics11.R

/** View binding of activity_exercices_detail, as the Android build would generate it. */
class ActivityExercicesDetailBinding private constructor(val root: LinearLayout) {
    val recyclerviewExercicesDetail: RecyclerView = root.findViewById(R.id.recyclerview_exercices_detail)

    companion object {
        // A layout whose root is not a LinearLayout fails this cast and throws ClassCastException.
        fun inflate(inflater: LayoutInflater) = ActivityExercicesDetailBinding(
            inflater.inflate(R.layout.activity_exercices_detail, null, false) as LinearLayout
        )
    }
}
