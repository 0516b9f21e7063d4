/*
 * Binds each Category to a TextView row inflated from item_category and passes the tapped Category
 * back through ItemClick; the parameter is typed Any, so the receiver has to cast it back to
 * Category.
 */
package com.teltarel.physics11.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltarel.physics11.R
import com.teltarel.physics11.data.Category

/**
 * Lists the drawer's categories by title; a tapped row's Category goes to [itemClick].
 */
class CategoriesAdapter(
    private val context: Context,
    private val categories: List<Category>,
    private val itemClick: ItemClick
) : RecyclerView.Adapter<CategoriesAdapter.CategoryVH>() {

    interface ItemClick {
        fun itemClickListener(item: Any)
    }

    /**
     * The row layout's root is the TextView itself, so the holder keeps no container;
     * onCreateViewHolder's cast throws if that root changes type.
     */
    class CategoryVH(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH =
        CategoryVH(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false) as TextView)

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        val category = categories[position]
        holder.title.text = category.title
        holder.title.setOnClickListener { itemClick.itemClickListener(category) }
    }
}
