/*
 * Runs a step-by-step questionnaire in a RecyclerView, revealing one more row each time advance()
 * is called. Each row comes from a DynamicQuestionModel, and its isUser flag picks one of two
 * layouts. For question rows, onBindViewHolder finds the views, then shows either the input
 * controls or the saved answer, based on questionType and isWriteAnswer. It also makes the holder
 * the click listener for those views. ViewHolder.onClick reads the row index back from the root
 * view's tag, updates isWriteAnswer and userAnswer on the model, switches visibilities and reports
 * to DynamicTypeClickListener. Once nothing is left to reveal, advance() passes the whole list to
 * onAllItemLoaded.
 */
package com.example.chatgpt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.example.chatgpt.R
import com.example.chatgpt.chat.model.DynamicQuestionModel
import com.example.chatgpt.retrofit.interfaces.DynamicTypeClickListener
import com.example.chatgpt.utils.TypeWriterTextView

/**
 * Shows questions one at a time: the item count is visibleCount + 1, so the first question is
 * visible before advance() is ever called; an empty list shows no row.
 */
class DynamicQuestionAdapter(
    dynamicQuestionList: ArrayList<DynamicQuestionModel>,
    private val clickListner: DynamicTypeClickListener
) :
    RecyclerView.Adapter<DynamicQuestionAdapter.ViewHolder>() {
    /**
     * Holds the very list passed to the constructor, not a copy, so changes the caller makes to it
     * show up here. Holders read models from it by index in onClick.
     */
    val dynamicQuestions: List<DynamicQuestionModel> = dynamicQuestionList
    /**
     * Index of the last revealed question. getItemCount() returns this plus one (at most the list's
     * size) and advance() never raises it past size - 1.
     */
    private var visibleCount = 0

    /**
     * View types chosen by getItemViewType: TYPE_OPTION for isUser models, which get the question
     * layout, and TYPE_ANSWER for all others, which get item_answer.
     */
    companion object {
        private const val TYPE_OPTION = 1
        private const val TYPE_ANSWER = 2
    }

    // Reveals the next question, or reports that every question has been shown.
    fun advance() {
        // With three questions, visibleCount moves 0 to 1 to 2, and the third call then takes the
        // else branch. With an empty list, 0 < -1 is false, so the first call already reports
        // every item loaded.
        if (visibleCount < dynamicQuestions.size - 1) {
            visibleCount++
            notifyDataSetChanged()
        } else {
            // After the last question is revealed, each further call reports the full list again.
            clickListner.onAllItemLoaded(dynamicQuestions)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // For example, with three questions and visibleCount 1, two rows are shown.
        return minOf(visibleCount + 1, dynamicQuestions.size)
    }

    /**
     * The view fields stay null until a question row is bound, because onBindViewHolder fills
     * them, not this constructor. Rows bound as answers never fill them. The adapter reference
     * lets onClick look up the model by the tagged index.
     */
    class ViewHolder(
        val root: View,
        private val clickListner: DynamicTypeClickListener,
        private val adapter: DynamicQuestionAdapter
    ) : RecyclerView.ViewHolder(root), View.OnClickListener {
        var booleanTypeParent: RelativeLayout? = null
        var stringQuestionParent: RelativeLayout? = null
        var stringTypeText: TypeWriterTextView? = null
        var senderMessageText: TypeWriterTextView? = null
        var stringAnswerContainer: LinearLayout? = null
        var questionOptionContainer: LinearLayout? = null
        var stringAnswerText: TextView? = null
        var yesButton: AppCompatTextView? = null
        var noButton: AppCompatTextView? = null
        var boolAnswerContainer: LinearLayout? = null
        var editBoolContainer: LinearLayout? = null
        var editStringContainer: LinearLayout? = null
        var boolAnswerText: TextView? = null
        var messageText: TextView? = null

        override fun onClick(view: View?) {
            // onBindViewHolder set the tag to the bound position. If the tag is not an Int, the
            // click is ignored.
            val tag = root.tag
            if (tag is Int) {
                val model = adapter.dynamicQuestions[tag]
                when (view?.id) {
                    R.id.senderMessageText_string -> {
                        // The model comes from the tag, but the reported position is the holder's
                        // own RecyclerView position property.
                        clickListner.onDynamicItemClicked(model,position)
                    }
                    // Editing a yes/no answer shows the options again and clears isWriteAnswer,
                    // but keeps userAnswer.
                    R.id.ll_edit_bool -> {
                        questionOptionContainer?.visibility = View.VISIBLE
                        boolAnswerContainer?.visibility = View.GONE
                        model.isWriteAnswer = false
                        clickListner.onItemEditClicked(model,position)
                    }
                    // The label on the button was set during bind from the model's options. It
                    // becomes both the shown answer and model.userAnswer.
                    R.id.btn_yes -> {
                        boolAnswerText?.text = yesButton?.text.toString()
                        questionOptionContainer?.visibility = View.GONE
                        boolAnswerContainer?.visibility = View.VISIBLE
                        model.isWriteAnswer = true
                        model.userAnswer = yesButton?.text.toString()
                        clickListner.onDynamicItemClicked(model,position)
                    }
                    R.id.btn_no -> {
                        boolAnswerText?.text = noButton?.text.toString()
                        questionOptionContainer?.visibility = View.GONE
                        boolAnswerContainer?.visibility = View.VISIBLE
                        model.isWriteAnswer = true
                        model.userAnswer = noButton?.text.toString()
                        clickListner.onDynamicItemClicked(model,position)
                    }
                    // Editing a text answer sends two callbacks in this order: first
                    // onItemEditClicked, then onDynamicItemClicked.
                    R.id.ll_edit_string -> {
                        stringAnswerText?.visibility = View.VISIBLE
                        stringAnswerContainer?.visibility = View.GONE
                        model.isWriteAnswer = false
                        clickListner.onItemEditClicked(model,position)
                        clickListner.onDynamicItemClicked(model,position)
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val dynamicQuestionModel = dynamicQuestions[position]
        return if (dynamicQuestionModel.isUser) TYPE_OPTION else TYPE_ANSWER
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dynamicQuestionModel = dynamicQuestions[position]
        val rowView = holder.root
        // onClick reads this index back to find the row's model.
        rowView.tag = position
        if (dynamicQuestionModel.isUser) {
            // Views are looked up on every bind. The fields are nullable, so an id missing from the
            // layout yields null, and the ?. calls below skip it.
            holder.booleanTypeParent = rowView.findViewById(R.id.parent_boolean_type)
            holder.stringQuestionParent = rowView.findViewById(R.id.parent_question_view_string_int)
            holder.stringTypeText = rowView.findViewById(R.id.senderMessageText_string_type)
            holder.senderMessageText = rowView.findViewById(R.id.senderMessageText)
            holder.stringAnswerContainer = rowView.findViewById(R.id.rl_ans_type_container_string)
            holder.questionOptionContainer = rowView.findViewById(R.id.ll_question_option)
            holder.stringAnswerText = rowView.findViewById(R.id.senderMessageText_string)
            holder.yesButton = rowView.findViewById(R.id.btn_yes)
            holder.noButton = rowView.findViewById(R.id.btn_no)
            holder.boolAnswerContainer = rowView.findViewById(R.id.rl_ans_type_container_bool)
            holder.editBoolContainer = rowView.findViewById(R.id.ll_edit_bool)
            holder.editStringContainer = rowView.findViewById(R.id.ll_edit_string)
            holder.boolAnswerText = rowView.findViewById(R.id.userans_bool)
            holder.messageText = rowView.findViewById(R.id.messageText)
            // The answer container is hidden first, so only a branch with a saved answer shows it
            // again.
            holder.stringAnswerContainer?.visibility = View.GONE
            val question = dynamicQuestionModel.question
            // questionType must match exactly in lowercase. Any other value leaves visibilities as
            // the layout or a previous bind left them. An unanswered row shows its "tap to answer"
            // or its options again, as a holder may come from an answered row.
            when (dynamicQuestionModel.questionType) {
                "string" -> {
                    if (dynamicQuestionModel.isWriteAnswer) {
                        holder.messageText?.text = dynamicQuestionModel.userAnswer
                        holder.stringAnswerText?.visibility = View.GONE
                        holder.stringAnswerContainer?.visibility = View.VISIBLE
                    } else {
                        holder.stringAnswerText?.visibility = View.VISIBLE
                    }
                    holder.stringQuestionParent?.visibility = View.VISIBLE
                    holder.booleanTypeParent?.visibility = View.GONE
                    holder.stringTypeText?.text = question
                }
                "boolean" -> {
                    if (dynamicQuestionModel.isWriteAnswer) {
                        holder.boolAnswerText?.text = dynamicQuestionModel.userAnswer
                        holder.questionOptionContainer?.visibility = View.GONE
                        holder.boolAnswerContainer?.visibility = View.VISIBLE
                    } else {
                        holder.questionOptionContainer?.visibility = View.VISIBLE
                        holder.boolAnswerContainer?.visibility = View.GONE
                    }
                    holder.stringQuestionParent?.visibility = View.GONE
                    holder.booleanTypeParent?.visibility = View.VISIBLE
                    // The btn_yes and btn_no ids must exist in this layout, or these lines throw.
                    val yesButton = holder.yesButton!!
                    val noButton = holder.noButton!!
                    val options = dynamicQuestionModel.options;
                    if (!options.isNullOrEmpty()) {
                        // The options string needs at least two comma-separated items. For
                        // example, "Yes,No" becomes the labels "Yes" and "No", and any further
                        // items are ignored. Null or empty options leave the labels as they were,
                        // possibly from a recycled row.
                        val list = options.split(",")
                        yesButton.text = list[0]
                        noButton.text= list[1]
                    }
                    holder.senderMessageText?.text = question
                }
                "int" -> {
                    if (dynamicQuestionModel.isWriteAnswer) {
                        holder.messageText?.text = dynamicQuestionModel.userAnswer
                        holder.stringAnswerText?.visibility = View.GONE
                        holder.stringAnswerContainer?.visibility = View.VISIBLE
                    } else {
                        holder.stringAnswerText?.visibility = View.VISIBLE
                    }
                    holder.stringQuestionParent?.visibility = View.VISIBLE
                    holder.booleanTypeParent?.visibility = View.GONE
                    holder.stringTypeText?.text = question
                }
                "date" -> {
                    // Unlike string and int, a date row sets messageText to userAnswer even when
                    // it has no answer yet.
                    holder.messageText?.text = dynamicQuestionModel.userAnswer
                    if (dynamicQuestionModel.isWriteAnswer) {
                        holder.stringAnswerText?.visibility = View.GONE
                        holder.stringAnswerContainer?.visibility = View.VISIBLE
                    } else {
                        holder.stringAnswerText?.visibility = View.VISIBLE
                    }
                    holder.stringQuestionParent?.visibility = View.VISIBLE
                    holder.booleanTypeParent?.visibility = View.GONE
                    holder.stringTypeText?.text = question
                }
            }
            // Listeners are set again on each bind. onClick tells the source views apart by their
            // ids.
            holder.stringAnswerText?.setOnClickListener(holder)
            holder.editStringContainer?.setOnClickListener(holder)
            holder.yesButton?.setOnClickListener(holder)
            holder.noButton?.setOnClickListener(holder)
            holder.editBoolContainer?.setOnClickListener(holder)
        }else{
            // An answer row only shows the model's userAnswer.
            val messageText = rowView.findViewById<TextView>(R.id.messageText)
            messageText.text =  dynamicQuestionModel.userAnswer
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View
        // Any unknown view type falls back to the answer layout.
        view = when (viewType) {
            TYPE_OPTION ->
                layoutInflater.inflate(R.layout.dynamic_question_type_boolean, parent, false)
            TYPE_ANSWER ->
                layoutInflater.inflate(R.layout.item_answer, parent, false)
            else ->
                layoutInflater.inflate(R.layout.item_answer, parent, false)
        }
        return ViewHolder(view, clickListner, this)
    }
}
