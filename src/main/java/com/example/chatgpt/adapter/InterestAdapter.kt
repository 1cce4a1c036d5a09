/*
 * Creates RecyclerView holders from the interest_item layout for chip rows. getItemCount and
 * onBindViewHolder throw NullPointerException whenever they are called.
 */
package com.example.chatgpt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.chatgpt.R
import com.google.android.material.chip.Chip

class InterestAdapter : RecyclerView.Adapter<InterestAdapter.CustomViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // The layout is inflated with a null parent, so the layout parameters from its XML root
        // are not applied against the RecyclerView.
        val cellForRow = LayoutInflater.from(parent.context).inflate(R.layout.interest_item, null)
        return CustomViewHolder(cellForRow)
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        throw NullPointerException()
    }


    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.findViewById<Chip>(R.id.chips)
        }
    }
}
