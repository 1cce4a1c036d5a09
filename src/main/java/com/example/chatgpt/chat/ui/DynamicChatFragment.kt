/*
 * Loads the sub-questions of one stored dynamic prompt, collects an answer to each through a text
 * field, a date picker or a tap, and then fills those answers into the main prompt and opens the
 * progress chat. onCreateView reads the prompt position and texts from the arguments.
 * createQuestionList fills the adapter from preferences and, after a delay, opens input for the
 * first unanswered item. showInputForItem and its submit listener set userAnswer and
 * isWriteAnswer, call the adapter's advance and move to the next unanswered item; onAllItemLoaded
 * then reveals the go button. GenerateReply checks the chat count limit before building the prompt
 * and navigating.
 */
package com.example.chatgpt.chat.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.chatgpt.R
import com.example.chatgpt.activity.AIEntryActivity
import com.example.chatgpt.adapter.DynamicQuestionAdapter
import com.example.chatgpt.base.BaseFragment
import com.example.chatgpt.chat.model.DynamicQuestionModel
import com.example.chatgpt.databinding.FragmentDynamicChatBinding
import com.example.chatgpt.pref.GPTPrefrence
import com.example.chatgpt.retrofit.interfaces.DynamicTypeClickListener
import com.google.android.material.datepicker.MaterialDatePicker
import engine.app.adshandler.AHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DynamicChatFragment : BaseFragment(), DynamicTypeClickListener {


    /**
     * Set in onCreateView and cleared in onDestroyView; all UI access goes through safe calls, so
     * the delayed post and picker callbacks do nothing to the UI once the view is gone.
     */
    var binding: FragmentDynamicChatBinding? = null

    var adapter: DynamicQuestionAdapter? = null

    private var mainQuestion: String? = null
    private var question: String? = null
    /**
     * Index into the stored selected dynamic questions; it is 0 when the argument is absent, and
     * null only when there are no arguments, in which case no list is built.
     */
    var itemPosition: Int? = null
    /**
     * Set by onItemEditClicked; the next answer clears it and calls notifyDataSetChanged before
     * advance, so the edited row is redrawn.
     */
    var editPending: Boolean = false
    private var prefs: GPTPrefrence? = null
    /**
     * Last model passed to onItemEditClicked; a later edit click on a different model marks this
     * one answered again.
     */
    private var editingModel: DynamicQuestionModel? = null

    /**
     * Cleared and refilled by createQuestionList, and handed to the adapter as its data.
     */
    val questionList = ArrayList<DynamicQuestionModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val views = inflater.inflate(R.layout.fragment_dynamic_chat, container, false)
        binding = FragmentDynamicChatBinding.bind(views)

        // createQuestionList touches binding, so it must run after binding is set above.
        itemPosition = arguments?.getInt("item_position", 0)
        mainQuestion = arguments?.getString("item_main_Question")
        question = arguments?.getString("item_Question")
        itemPosition?.let { createQuestionList(it) }

        // Refresh only dismisses the dialog; it does not rebuild the list.
        binding?.ivRefresh?.setOnClickListener {
            dismissDialog()

        }

        binding?.messageText?.text = question

        binding?.ivBack?.setOnClickListener(NavigateUpClickListener())

        // Created once per fragment instance; GenerateReply reads and writes the chat count
        // through it.
        if (prefs == null) {
            prefs = GPTPrefrence(context ?: requireContext())
        }
        (activity as AIEntryActivity).setToolbarVisibility(false)

        return binding?.root
    }

    // Replaces every placeholder key in the prompt with its answer.
    private fun fillPlaceholders(text: String, map: LinkedHashMap<String, String>): String {
        // Keys are replaced in insertion order. For example, "Hi [name], age [age]" with "[name]"
        // mapped to "Sam" and "[age]" mapped to "30" gives "Hi Sam, age 30".
        var result = text
        for ((key, value) in map) {
            result = result.replace(key, value)
        }
        return result
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun createQuestionList(position: Int) {

        // Clearing first keeps repeated calls from duplicating rows.
        questionList.clear()

        // Null when there is no context or no entry at this position; the loop below requires a
        // non-null list.
        val subQuestions = context?.let {
            val allDynamicChatType = GPTPrefrence(it).getSelectedDynamicQuestion()

            Log.d("DynamicChatFragment", "createDynamicQuestionList A14 : ${allDynamicChatType?.size} $position")

            GPTPrefrence(it).getSelectedDynamicQuestion()?.get(position)?.subquestions
        }

        for (index in subQuestions!!.indices) {
            val tag = subQuestions[index].tag
            val subQuestion = subQuestions[index].sub_question
            val questionType = subQuestions[index].type
            // Missing options are replaced, so every model gets a non-null string.
            val options = subQuestions[index].options ?: ""
            questionList.add(DynamicQuestionModel(tag, subQuestion, questionType, options))
        }

        dismissDialog()
        // An empty list creates no adapter; showInputForItem and findFirstUnansweredIndex then
        // return at once.
        if (questionList.size > 0) {
            adapter = DynamicQuestionAdapter(questionList, this)
        }
        binding?.messageRecyclerView?.adapter = adapter
        binding?.messageRecyclerView?.layoutManager = LinearLayoutManager(context)
        adapter?.notifyDataSetChanged()

        // After one second, opens input for the first unanswered item, unless the screen's view is
        // gone by then. If every item is answered, the -1 index makes showInputForItem do nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            if (view != null) showInputForItem(findFirstUnansweredIndex())
        }, 1000)
    }

    override fun onDynamicItemClicked(model: DynamicQuestionModel, position: Int) {
        showInputForItem(position)
    }

    override fun onItemEditClicked(model: DynamicQuestionModel, position: Int) {
        // Edit flow: if row A was being edited and the user edits row B, A is marked answered
        // again and redrawn, and B becomes the row being edited.
        editingModel?.let { prev ->
            if (model != prev) {
                prev.isWriteAnswer = true
                adapter?.notifyDataSetChanged()
            }
        }
        editingModel = model
        editPending = true
    }

    fun findFirstUnansweredIndex(): Int {
        // Returns the index of the first model not yet answered, or -1 when every model is
        // answered or there is no adapter. For example, answered, answered, unanswered gives 2.
        val list = adapter?.dynamicQuestions ?: return -1
        for ((index, model) in list.withIndex()) {
            if (!model.isWriteAnswer) {
                return index
            }
        }
        return -1
    }

    fun showInputForItem(position: Int) {
        val list = adapter?.dynamicQuestions ?: return
        // The -1 from findFirstUnansweredIndex means nothing is left to ask.
        if (position == -1) return
        val model = list[position]

        Log.d("TAG", "showKeyInputting: ${model.questionType}")

        // The "options" type and unknown types get no setup here; only the submit listener below
        // is attached for them.
        if (model.questionType == "string") {

            binding?.llGoClick?.visibility = View.GONE
            binding?.rlSubmitContainer?.visibility = View.VISIBLE
            // Only the keyboard type differs between the "string" and "int" branches.
            binding?.etDynamicQuestion?.inputType = InputType.TYPE_CLASS_TEXT
            showSoftKeyboard(binding?.etDynamicQuestion)

        } else if (model.questionType == "int") {

            binding?.llGoClick?.visibility = View.GONE
            binding?.rlSubmitContainer?.visibility = View.VISIBLE
            binding?.etDynamicQuestion?.inputType = InputType.TYPE_CLASS_NUMBER
            showSoftKeyboard(binding?.etDynamicQuestion)

        } else if (model.questionType == "date") {

            binding?.llGoClick?.visibility = View.GONE
            binding?.rlSubmitContainer?.visibility = View.VISIBLE

            // The picker starts on today, given as UTC milliseconds.
            val datePicker = MaterialDatePicker.Builder.datePicker()
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .setTitleText(getString(com.application.appsrc.R.string.select_dates))
                .build()

            // The selection is a UTC midnight value, so formatting in UTC keeps the chosen
            // calendar day in any device time zone.
            datePicker.addOnPositiveButtonClickListener { date ->


                val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(date))

                Log.d("DynamicChatFragment", "showDatePicker A14 : $formattedDate")

                model.userAnswer = formattedDate
                model.isWriteAnswer = true

                if (editPending) {
                    editPending = false
                    adapter?.notifyDataSetChanged()
                    adapter?.advance()
                } else {
                    adapter?.advance()
                }
                // If the next unanswered item is also a date, this opens a new picker straight
                // away.
                showInputForItem(findFirstUnansweredIndex())

                datePicker.dismiss()
            }

            datePicker.addOnNegativeButtonClickListener {
                datePicker.dismiss()
            }

            // Shown through the child fragment manager, so the picker is tied to this fragment.
            datePicker.show(childFragmentManager, "show")

        } else if (model.questionType == "boolean") {

            // A boolean item advances as soon as it is shown, but it is only marked answered when
            // submit is pressed.
            binding?.llGoClick?.visibility = View.GONE
            binding?.rlSubmitContainer?.visibility = View.VISIBLE

            Log.d("TAG", "onDynamicItemClicked: $editPending")

            if (editPending) {
                editPending = false
                adapter?.notifyDataSetChanged()
                adapter?.advance()
            } else {
                adapter?.advance()
            }
        }

        // The listener is replaced each time an item is shown, so submit always acts on the model
        // most recently passed here; after an answer, input moves on to the first unanswered item.
        binding?.llSubmitAnswer?.setOnClickListener {
            when (model.questionType) {
                "string" -> {

                    // Blank input is ignored, and the item stays unanswered; the call after the
                    // when block then shows this same item again.
                    val inputText = binding?.etDynamicQuestion?.text?.toString()?.trim() ?: ""
                    if (inputText.isNotEmpty()) {

                        model.userAnswer = inputText
                        model.isWriteAnswer = true
                        binding?.etDynamicQuestion?.text?.clear()

                        if (editPending) {
                            editPending = false
                            adapter?.notifyDataSetChanged()
                            adapter?.advance()
                        } else {
                            adapter?.advance()
                        }
                    }

                }

                "int" -> {

                    val inputNumber = binding?.etDynamicQuestion?.text?.toString()?.trim() ?: ""
                    if (inputNumber.isNotEmpty()) {

                        // The number is kept as text; the number input type only limits the
                        // keyboard.
                        model.userAnswer = inputNumber
                        binding?.etDynamicQuestion?.text?.clear()
                        model.isWriteAnswer = true

                        if (editPending) {
                            editPending = false
                            adapter?.notifyDataSetChanged()
                            adapter?.advance()
                        } else {
                            adapter?.advance()
                        }
                    }

                }

                "date" -> {

                    // The date answer is set by the picker, so submit only marks a picked date
                    // answered and never reads the text field; with none picked, the picker opens
                    // again.
                    if (model.userAnswer.isNotEmpty()) {
                        model.isWriteAnswer = true

                        if (editPending) {
                            editPending = false
                            adapter?.notifyDataSetChanged()
                            adapter?.advance()
                        } else {
                            adapter?.advance()
                        }
                    }
                }

                "boolean" -> {

                    // A boolean item is marked answered without reading the text field, so
                    // userAnswer keeps whatever it already holds.
                    model.isWriteAnswer = true

                    if (editPending) {
                        editPending = false
                        adapter?.notifyDataSetChanged()
                        adapter?.advance()
                    } else {
                        adapter?.advance()
                    }

                }

                "options" -> {
                    // An options item is marked answered the same way, without reading any input.
                    model.isWriteAnswer = true

                    if (editPending) {
                        editPending = false
                        adapter?.notifyDataSetChanged()
                        adapter?.advance()
                    } else {
                        adapter?.advance()
                    }

                }
            }
            // Runs after every submit, including ignored ones, so input always moves to the first
            // unanswered item.
            showInputForItem(findFirstUnansweredIndex())
        }
    }

    override fun onAllItemLoaded(dynamicQuestionList: List<DynamicQuestionModel>) {

        // Hides the answer input and shows the go button once the adapter reports that every item
        // is loaded.
        binding?.llGoClick?.visibility = View.VISIBLE
        binding?.rlSubmitContainer?.visibility = View.GONE

        binding?.llGoClick?.alpha=1f
        binding?.llGoClick?.setOnClickListener {
            // The list passed to this callback is the one whose answers fill the prompt.
            generateReply(dynamicQuestionList)
        }
    }

    private fun generateReply(dynamicQuestionList: List<DynamicQuestionModel>) {
        // The first value tells whether the chat count limit applies, the second is that limit.
        checkPurchaseStatus(GenerateReply(dynamicQuestionList))
    }

    /**
     * The reply once the free-use limit is known: the premium prompt at the limit, else the filled-in
     * prompt goes to the progress chat.
     */
    inner class GenerateReply(private val list: List<DynamicQuestionModel>) : (Boolean, Int?) -> Unit {
        /**
         * Both branches build the same bundle; only the limit branch checks and raises the stored
         * chat count.
         */
        override fun invoke(isLimitApplied: Boolean, chatLimit: Int?) {
            val dynamicQuestionList = list
            if (isLimitApplied) {
                // The premium dialog opens once the stored count has reached the limit.
                // This branch never increments the count.
                if ((prefs?.getChatCountLimit() ?: 0) >= (chatLimit ?: 0)) {
                    // If the user accepts the dialog, the premium page opens and no reply is
                    // generated.
                    showPremiumDialog { result ->
                        if (result) {
                            startActivity(
                                AHandler.getPremiumPageIntent(
                                    context,
                                    "false",
                                    "DYNAMIC_CHAT_FRAGMENT"
                                )
                            )
                        }
                    }
                } else {
                    dynamicQuestionList.let { models ->
                        val answers = ArrayList<String>()
                        val placeholders = LinkedHashMap<String, String>()
                        for (model in models) {
                            answers.add(model.question + model.userAnswer)
                            // Keys and answers are trimmed; a repeated tag keeps its first
                            // position in the map but takes the last answer.
                            placeholders[model.tag.trim()] = model.userAnswer.trim()
                        }
                        // Stays null when the arguments carried no main question.
                        val mainString = mainQuestion?.let { fillPlaceholders(it, placeholders) }

                        val bundle = bundleOf(
                            "client_string" to question,
                            "main_string" to mainString
                        )

                        // The original arguments are passed on so the progress chat gets the same
                        // position and prompt texts.
                        itemPosition?.let { bundle.putInt("item_position", it) }

                        bundle.putString("item_main_Question", mainQuestion)
                        bundle.putString("item_Question", question)
                        bundle.putBoolean("is_from_dynamic_question", true)
                        // Pops this screen and then navigates to the progress chat with the
                        // bundle.
                        view?.let { findNavController(it) }?.navigateUp()
                        view?.let { findNavController(it).navigate(R.id.ai_nav_progress_chat, bundle) }

                    }
                    // Raises the stored count only after navigating. For example, with a limit of
                    // 5 and a count of 4, this reply goes through and the count becomes 5, so the
                    // next attempt shows the premium dialog.
                    val chatCountLimit = prefs?.getChatCountLimit()
                    if (chatCountLimit != null) {
                        prefs?.let {
                            it.editor.putInt("chat_count_limit_key", chatCountLimit + 1)
                            it.editor.apply()
                        }
                    }
                }
            } else {
                // With no limit in force, the prompt is built the same way and the stored count is
                // left unchanged.
                dynamicQuestionList.let { models ->
                    val answers = ArrayList<String>()
                    val placeholders = LinkedHashMap<String, String>()
                    for (model in models) {
                        answers.add(model.question + model.userAnswer)
                        placeholders[model.tag.trim()] = model.userAnswer.trim()
                    }
                    val mainString = mainQuestion?.let { fillPlaceholders(it, placeholders) }

                    val bundle = bundleOf(
                        "client_string" to question,
                        "main_string" to mainString
                    )

                    itemPosition?.let { bundle.putInt("item_position", it) }

                    bundle.putString("item_main_Question", mainQuestion)
                    bundle.putString("item_Question", question)
                    bundle.putBoolean("is_from_dynamic_question", true)
                    view?.let { findNavController(it) }?.navigateUp()
                    view?.let { findNavController(it).navigate(R.id.ai_nav_progress_chat, bundle) }

                }
            }
        }
    }
}
