/*
 * Shows a list of Exercice rows that may be null through ExerciceVH, counting a null list as
 * empty, and passes the bound Exercice to onClick when its row is tapped.
 */
package com.teltarel.physics11.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltarel.physics11.R
import com.teltarel.physics11.data.models.Exercice

/**
 * Lists exercises; a tapped row's Exercice goes to [onClick].
 */
class ExercicesAdapter(
    private val exercices: List<Exercice>?,
    private val onClick: (Exercice) -> Unit
) : RecyclerView.Adapter<ExerciceVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciceVH =
        ExerciceVH(LayoutInflater.from(parent.context).inflate(R.layout.item_exercice, parent, false))

    override fun getItemCount(): Int = exercices?.size ?: 0

    override fun onBindViewHolder(holder: ExerciceVH, position: Int) {
        // A null list gives a count of 0, so RecyclerView binds no position and this !! is not
        // reached.
        val exercice = exercices!![position]
        holder.bindViews(exercice)
        holder.view.setOnClickListener { onClick(exercice) }
    }
}
