/*
 * Fills one list row from an Exercice with a one-based number, the title and a description that
 * stays hidden when it is empty or ends in ".pdf".
 */
package com.teltarel.physics11.ui.main

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teltarel.physics11.R
import com.teltarel.physics11.data.models.Exercice

class ExerciceVH(val view: View): RecyclerView.ViewHolder(view) {
    fun bindViews(exercice: Exercice) {
        view.findViewById<TextView>(R.id.tv_number).text = "${adapterPosition + 1}"
        view.findViewById<TextView>(R.id.tv_title).text = exercice.exerciceName
        // Empty descriptions and PDF file names are not shown as text
        if (exercice.exerciceDescription!!.isEmpty() || exercice.exerciceDescription!!.endsWith(".pdf") )
            view.findViewById<TextView>(R.id.tv_description).visibility = View.GONE
        else view.findViewById<TextView>(R.id.tv_description).apply {
            // Recycled holders may have been hidden by an earlier bind, so visibility is set back
            // to VISIBLE.
            visibility = View.VISIBLE
            text = exercice.exerciceDescription
        }
    }
}
