/*
 * Lists QuestionData items in for_you_items rows, showing each item's client_question text. A tap
 * on a row's container goes through a ListItemClickHandler that holds the row's position, the
 * ForYouClickListener, the model and 0. Holders find their views once, when they are created, so
 * binding only sets the text and the click listener.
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
import com.example.chatgpt.retrofit.interfaces.ForYouClickListener
import com.example.chatgpt.retrofit.responce.question.QuestionData

public class QuestionAdapter(
    private val context: Context,
    private val mlist: List<QuestionData>,
    private val forYouListener: ForYouClickListener
) : RecyclerView.Adapter<QuestionAdapter.CustomViewHolder>(){
    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val model = mlist.get(position)
        holder.questionText.text = model.client_question
        // A new handler is made on each bind, so a recycled holder reports the position and model
        // of the row it currently shows.
        holder.container.setOnClickListener(ListItemClickHandler(position, forYouListener, model, 0))
    }

    class CustomViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        /**
         * These lookups run once per holder, not on each bind as in the other adapters.
         */
        val questionText = view.findViewById<TextView>(R.id.txt_cat_name)
        val container = view.findViewById<RelativeLayout>(R.id.rl_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // Inflated with a null parent, so the row's XML layout parameters are not applied against
        // the RecyclerView.
        val cellForRow = LayoutInflater.from(parent.context).inflate(R.layout.for_you_items, null)
        return CustomViewHolder(cellForRow)
    }

}
