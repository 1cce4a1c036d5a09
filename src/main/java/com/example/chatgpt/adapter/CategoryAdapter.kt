/*
 * Inflates for_you_items rows from the given context and shows each CategoryData's name. The list
 * is kept as given, so the count is always categories.size. Each bind attaches a fresh ClickRouter
 * with case 0, carrying the listener and that row's category, so a recycled row routes to its
 * current item.
 */
package com.example.chatgpt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.chatgpt.R
import com.example.chatgpt.retrofit.interfaces.CatItemClickListener
import com.example.chatgpt.retrofit.responce.categoryApi.CategoryData

/**
 * Lists the categories by name. A tap hands the category's id to the listener, through
 * ClickRouter's case 0.
 */
class CategoryAdapter(
    private val context: Context,
    private val categories: List<CategoryData>,
    private val listener: CatItemClickListener
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Both views are looked up once per holder rather than on every bind.
     */
    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txt_cat_name)
        val container: RelativeLayout = view.findViewById(R.id.rl_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.for_you_items, parent, false))

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.name.text = category.name
        // Setting a new listener replaces the one from the row's previous binding.
        holder.container.setOnClickListener(ClickRouter(0, listener, category))
    }
}
