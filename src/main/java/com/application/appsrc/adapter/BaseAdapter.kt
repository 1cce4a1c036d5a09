/*
 * A generic RecyclerView adapter configured by assignment. Both lambdas are lateinit and must be
 * set before the RecyclerView creates or binds rows, otherwise reading them throws.
 */
package com.application.appsrc.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list whose rows are made by itemViewBinder and filled by itemBinder. */
class BaseAdapter<T> : RecyclerView.Adapter<BaseAdapter.BindingHolder>() {
    /**
     * Assigning a new list does not notify the adapter, so callers must follow it with a notify
     * call.
     */
    var items: List<T>? = null
    lateinit var itemViewBinder: (ViewGroup, Int) -> ViewBinding
    lateinit var itemBinder: (T, Int, ViewBinding) -> Unit

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingHolder(itemViewBinder(parent, viewType))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) =
        itemBinder(items!![position], position, holder.binding)

    override fun getItemCount() = items?.size ?: 0
}
