/*
 * Runs one chat screen: it takes a question that is typed, spoken or passed in the arguments,
 * sends it to the chat API after a rewarded ad, and reports the question, loading state and
 * history to an OnChatListener host. Control runs from askToAI, which checks the network and the
 * input, through the ad callback into writeAnswer, which switches to the message list and posts
 * the request. Voice results come back as a local broadcast that VoiceResultReceiver turns into
 * the same writeAnswer call. The messages list is shared state: the adapter shows it,
 * onSaveInstanceState stores it and onPause hands it to the host. onCreate must restore the saved
 * fields before onCreateView reads initialHistory.
 */
package com.example.chatgpt.chat.ui

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.chatgpt.MainApplicationGPT
import com.example.chatgpt.R
import com.example.chatgpt.adapter.MessageAdapter
import com.example.chatgpt.base.BaseFragment
import com.example.chatgpt.chat.model.Message
import com.example.chatgpt.databinding.FragmentChatBinding
import com.example.chatgpt.databinding.PromptFeedbackBinding
import com.example.chatgpt.factory.ChatRandomViewModelFactory
import com.example.chatgpt.interfaces.OnAIChatItemListener
import com.example.chatgpt.interfaces.OnChatListener
import com.example.chatgpt.pref.GPTPrefrence
import com.example.chatgpt.retrofit.request.ChatGptRequest
import com.example.chatgpt.viewmodel.ChatRandomViewModel
import com.application.appsrc.R as AppsrcR

import engine.app.RewardedUtils
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.rest.rest_utils.RestUtils
import engine.app.server.v2.DataHubConstant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatFragment : BaseFragment(), OnAIChatItemListener {

    // Classes
    lateinit var gcmPreferences: GCMPreferences
    /**
     * Assigned only in onCreateView, and onPause and askToAI read it, so neither may run before a
     * view has been created; reading a lateinit before assignment throws.
     */
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * When false, onPause does not hand the messages to the host. openVoiceSearch clears it, and
     * onStart and VoiceResultReceiver set it back to true.
     */
    var forSavingCheck: Boolean = true

    /**
     * A new receiver is made in each onCreateView and unregistered in onDestroyView.
     */
    lateinit var voiceResultReceiver: VoiceResultReceiver

    // Bindings
    var binding: FragmentChatBinding? = null

    // ViewModel
    private var viewModel: ChatRandomViewModel? = null
    var prefs: GPTPrefrence? = null

    /**
     * Null means no chat has begun, so onCreateView shows the starter panel. It is set by
     * newInstance or restored in onCreate.
     */
    private var initialHistory: List<Message>? = null
    var editMode: Boolean? = null
    var chatListener: OnChatListener? = null

    /**
     * The list given to MessageAdapter in onCreateView and to the host in onPause; it is restored
     * from the saved text of each message.
     */
    val messages = arrayListOf<Message>()
    /**
     * Read from the "ASK_QUESTION_WITH_AI" argument in onViewCreated.
     */
    private var askQuestion:String?=""


    companion object {
        /**
         * These values live in fields of this instance, not in arguments; a chat the system
         * recreates gets its messages and edit mode back from its saved state, and its host, which
         * is the listener both callers pass, as listener.
         */
        fun newInstance(
            initial: List<Message>?,
            edit: Boolean,
            listener: OnChatListener
        ): ChatFragment {
            val fragment = ChatFragment()
            fragment.initialHistory = initial
            fragment.editMode = edit
            fragment.chatListener = listener
            return fragment
        }
    }

    /**
     * Switches from the starter panel to the conversation container, tells the host that loading
     * has begun, and passes it the question before the request goes out. It makes no network or
     * empty-text check of its own: askToAI makes both checks before it, while the voice receiver
     * makes only the empty check.
     */
    private fun writeAnswer() {
        chatListener?.onFinish()
        binding?.rlTop?.visibility = View.GONE
        binding?.prefixChatQues?.root?.visibility = View.GONE
        binding?.rlContainer?.visibility = View.VISIBLE

        chatListener?.onLoadingChanged(true)


        println("ChatFragment.writeAnswer dfasjhlksjdlfshk >>>>> $messages ")
        // Only etQuestion is read, never the panel's etTypeQues, so callers must copy the panel
        // text across first, as askToAI does.
        chatListener?.onMessage(binding?.etQuestion?.text.toString())


        // The question is sent once, from the main thread, where the network helper shows its
        // progress dialog; ChatResponseHandler applies the reply on the UI thread. The question is
        // read here, before the handler clears the input.
        lifecycleScope.launch(Dispatchers.Main) {

            val question = binding?.etQuestion?.text.toString()
            val request = ChatGptRequest(app_id = DataHubConstant.APP_ID, query = question)

            // If there is no repository or the fragment is detached, nothing is sent.
            val repo = repository ?: return@launch
            val ctx = context ?: return@launch
            repo.postChatGPTApi(
                request,
                ctx
            ) { responce ->
                activity?.runOnUiThread(ChatResponseHandler(this@ChatFragment, responce, question))
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is not cleared in onDestroyView, so a later onCreateView reuses the same
        // views, with whatever text they still hold.
        if (binding == null) {
            binding = FragmentChatBinding.inflate(inflater, container, false)
        }
        // Built again with each view; showDialogFirstTime uses it to clear the first-time flag.
        gcmPreferences = GCMPreferences(context)

        connectivityManager = activity?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        voiceResultReceiver = VoiceResultReceiver(this)
        activity?.let {
            // Registered under the same action that VoiceResultReceiver checks for, and removed in
            // onDestroyView.
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(voiceResultReceiver, IntentFilter("INTENT_VOICE_SEARCH_RECEIVER"))
        }

        // Any non-null history, even an empty list, takes this branch and skips the prefix-panel
        // setup. Only null shows the starter layout.
        // The history joins the messages once; a view created again shows the messages it kept.
        initialHistory?.let {
            if (messages.isEmpty()) messages.addAll(it)
            // The fragment itself is the item listener, so the adapter's callbacks arrive in
            // onResponse and onComplete.
            val adapter = MessageAdapter(
                messages,
                this,
                WriteAnswerAdapterListener(this)
            )
            binding?.messageRecyclerView?.adapter = adapter
            binding?.messageRecyclerView?.layoutManager = LinearLayoutManager(context)
        } ?: run {
            binding?.rlTop?.visibility = View.VISIBLE
            binding?.prefixChatQues?.root?.visibility = View.VISIBLE
            binding?.rlContainer?.visibility = View.GONE
        }

        return binding?.root
    }

    /**
     * Holds a strong reference to the fragment. It fills both input fields with the spoken text,
     * so the text is in place whichever panel is showing, and then sends it.
     */
    class VoiceResultReceiver(val chatFragment: ChatFragment) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "INTENT_VOICE_SEARCH_RECEIVER") {
                val text = intent.getStringExtra("RESULT_VOICE_SEARCH")
                Log.d("TAG", "onActivityResult: >>myCHeck 1111 onReceive: ChatFrag $text")
                if (!text.isNullOrEmpty()) {
                    chatFragment.binding?.etQuestion?.setText(text)
                    chatFragment.binding?.prefixChatQues?.etTypeQues?.setText(text)
                    chatFragment.writeAnswer()
                }

                // The flag is reset whether or not text arrived, because openVoiceSearch cleared
                // it before the voice screen opened. A missing or empty result skips sending.
                chatFragment.forSavingCheck = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this view's observers from the repository's response data before the view goes
        // away.
        viewModel?.repository?.getChatGPTResponce()?.removeObservers(viewLifecycleOwner)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(voiceResultReceiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Each Message is rebuilt from its text alone, because onSaveInstanceState stores only
            // the text of each one.
            initialHistory = it.getStringArrayList("chat_messages")?.map(::Message)
            editMode = it.getBoolean("chat_edit_mode")
            // After recreation, the host can be reached only if the activity implements
            // OnChatListener; otherwise chatListener stays null and host calls are skipped.
            chatListener = activity as? OnChatListener
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A chat not begun keeps no list, so it comes back with the starter layout.
        if (initialHistory != null || messages.isNotEmpty()) {
            outState.putStringArrayList("chat_messages", ArrayList(messages.map { it.text }))
        }
        // A null editMode is saved as false.
        outState.putBoolean("chat_edit_mode", editMode == true)
    }

    override fun onPause() {
        super.onPause()

        Log.d("TAG", "forSavingCheck: rrr>> $messages ${chatListener}")
        // For example, opening voice search sets the flag to false, so the pause that follows
        // skips the hand-off; onStart on return sets it back to true.
        if (forSavingCheck) {
            // The host receives the history only while some network is active.
            if (connectivityManager.activeNetworkInfo != null) {
                chatListener?.onHistoryLoaded(messages)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        Log.d("TAG", "forSavingCheck >>> onStart fragggg ")
        forSavingCheck = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (prefs == null) {
            // A detached fragment returns here, before any click listener is wired.
            prefs = GPTPrefrence(context ?: return)
        }

        binding?.apply {
            // The five controls share one listener class, and each is told apart by its index.
            llGoClick.setOnClickListener(ChatOnClickListener(this@ChatFragment, 0))
            prefixChatQues.generateAns.setOnClickListener(ChatOnClickListener(this@ChatFragment, 1))
            micSearch.setOnClickListener(ChatOnClickListener(this@ChatFragment, 2))
            mgVoice.setOnClickListener(ChatOnClickListener(this@ChatFragment, 3))
            mgScan.setOnClickListener(ChatOnClickListener(this@ChatFragment, 4))

            // The three suggestion rows also get the binding, along with their own index.
            prefixChatQues.llQues1.setOnClickListener(PromptSuggestionClickListener(this@ChatFragment, this, 0))
            prefixChatQues.llQues2.setOnClickListener(PromptSuggestionClickListener(this@ChatFragment, this, 1))
            prefixChatQues.llQues3.setOnClickListener(PromptSuggestionClickListener(this@ChatFragment, this, 2))
        }

        askQuestion = arguments?.getString("ASK_QUESTION_WITH_AI")
        // The question is only placed in the input fields; it is not sent until the user asks.
        if (!askQuestion.isNullOrEmpty()){
            binding?.etQuestion?.setText(askQuestion)
            binding?.prefixChatQues?.etTypeQues?.setText(askQuestion)
            binding?.etQuestion?.setText(askQuestion)
        }
    }

    /**
     * If the panel already holds text, a dialog asks before replacing it; otherwise both fields
     * take the new text at once.
     */
    fun setQuestion(text: String) {
        if ((binding?.prefixChatQues?.etTypeQues?.text?.toString()?.length)!! > 0) {
            val dialog: Dialog
            dialog = Dialog(requireContext(), R.style.TransparentDialog)

            dialog.setContentView(R.layout.dialog_replace_ques)

            if (dialog.window != null) {
                dialog.window!!.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            val image_close = dialog.findViewById<ImageView>(R.id.close)
            val cancelBtn = dialog.findViewById<TextView>(R.id.cancelBtn)
            val yesBtn = dialog.findViewById<AppCompatButton>(R.id.yesBtn)
            val titled = dialog.findViewById<TextView>(R.id.title)
            val description = dialog.findViewById<TextView>(R.id.description)
            val img = dialog.findViewById<ImageView>(R.id.image_view)
            var adsBanner= dialog.findViewById<LinearLayout>(R.id.adsbanner)

            // Adds a banner view from the ad handler under the "CHAT_PAGE" key.
            adsBanner.addView(AHandler.getInstance().getBannerView(activity, "CHAT_PAGE"))

            val title = resources.getString(AppsrcR.string.are_your_sure_replace_ques)
            val titleDesc = " ' $text '"
            val string = SpannableString("$title$titleDesc")
            // The span runs from the end of the title to the end of the whole string, so only the
            // quoted part is bold. For example, with text "weather", " ' weather '" is bold,
            // spaces and quotes included.
            string.setSpan(
                StyleSpan(Typeface.BOLD),
                title.length,
                (title + titleDesc).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // bold
            description.text = string

            yesBtn.setOnClickListener {
                // Both fields are set, so the starter panel and the conversation input agree.
                binding?.prefixChatQues?.etTypeQues?.setText(text)
                binding?.etQuestion?.setText(text)

                dialog.dismiss()
            }

            cancelBtn.setOnClickListener { dialog.dismiss() }
            image_close.setOnClickListener { dialog.dismiss() }

            //dialog is cancelable on outside touch
            dialog.setCancelable(true)
            dialog.show()
        } else {

            binding?.prefixChatQues?.etTypeQues?.setText(text)
            binding?.etQuestion?.setText(text)
        }
    }

    /**
     * Sends the question only when a network is active and the text is not empty, and only after
     * the rewarded ad reports a reward.
     */
    fun askToAI() {
        if (connectivityManager.activeNetworkInfo != null) {

            var question = binding?.etQuestion?.text?.toString()
            println("checking question is copied..." + question + "  " + binding?.prefixChatQues?.etTypeQues?.text)
            // Panel text wins when it is present and is copied into etQuestion, because
            // writeAnswer reads only that field. For example, panel "hi" and an empty etQuestion
            // give etQuestion "hi", which is then sent.
            if ((binding?.prefixChatQues?.etTypeQues?.text?.length)!! > 0) {
                binding?.etQuestion?.setText(binding?.prefixChatQues?.etTypeQues?.text?.toString())
                question = binding?.etQuestion?.text?.toString()
            }

            if (question != "") {

                activity?.let {
                    RewardedUtils(it)
                        .showRewardedAd(object : RewardedUtils.RewardedContinueCallback {
                            override fun onSkip() {
                            }

                            // Only this callback leads to writeAnswer; onSkip does nothing.
                            override fun onRewardEarned() {

                                writeAnswer()

                            }
                        })
                }
            } else {
                showToast(getString(AppsrcR.string.toast_write_msg))
            }
        } else {
            showToast(getString(AppsrcR.string.check_internet_connections))
        }
    }

    /**
     * Puts a message item's text back into the input so the user can edit and resend it.
     */
    override fun onResponse(itemQuesData: String) {
        binding?.etQuestion?.setText(itemQuesData)
        Toast.makeText(context, "Please modify your question ", Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the feedback dialog. Like or the cross closes it, and dislike reveals the group of
     * reasons. Submit with a reason checked switches to the completed panel with a red "oops"
     * title and marks the answer wrong, and closing the dialog then prompts the user to modify the
     * question.
     */
    override fun onComplete() {

            val promptFeedbackBinding = PromptFeedbackBinding.inflate(layoutInflater)

            val dialog = context?.let { Dialog(it, R.style.TransparentDialogFeedback) }
            if (dialog != null) {
                dialog.setContentView(promptFeedbackBinding.root)

                dialog.setCancelable(true)
                dialog.window?.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )

                val lp = WindowManager.LayoutParams()
                val window = dialog.window
                lp.copyFrom(window?.attributes)
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.CENTER
                window?.attributes = lp
            }

            // Captured by the submit and dismiss listeners; it is reset on each submit and set
            // again only when a reason is checked.
            var isWrongClick=false
            promptFeedbackBinding.btnCross.setOnClickListener {
                dialog?.dismiss()
            }

            promptFeedbackBinding.btnLike.setOnClickListener {
                dialog?.dismiss()
            }

            promptFeedbackBinding.btnDislike.setOnClickListener {
                promptFeedbackBinding.cl2.visibility=View.GONE
                promptFeedbackBinding.feedbackCompleted.visibility=View.GONE
                promptFeedbackBinding.cl2.visibility=View.VISIBLE
            }

            promptFeedbackBinding.btnSubmit.setOnClickListener {
                isWrongClick=false
                val selectedID = promptFeedbackBinding.radioGroup.checkedRadioButtonId
                // With no button checked the group reports no ID, the lookup finds nothing and
                // submit changes nothing.
                val radioButton:RadioButton? = promptFeedbackBinding.root.findViewById(selectedID)

                val selectedString  = binding?.etQuestion?.text.toString()
                if (radioButton != null) {
                    Log.d("TAG", "onComplete: Wrong Radio ${radioButton.text} $selectedString")

                    isWrongClick=true
                    promptFeedbackBinding.cl2.visibility=View.GONE
                    promptFeedbackBinding.feedbackCompleted.visibility=View.VISIBLE
                    promptFeedbackBinding.textTitle.text=resources.getString(R.string.oops)

                    promptFeedbackBinding.btnDislike.visibility=View.GONE
                    promptFeedbackBinding.btnLike.visibility=View.GONE

                    promptFeedbackBinding.textTitle.setTextColor(resources.getColor(R.color.gen_icon_red))

                }
            }
            promptFeedbackBinding.btnOk.setOnClickListener {
                dialog?.dismiss()
            }

        // Runs however the dialog closes: by OK, the cross, like or an outside touch.
        dialog?.setOnDismissListener {
            if (isWrongClick){
                showToast(resources.getString(R.string.modify_question))
                binding?.etQuestion?.requestFocus()

            }
        }


            dialog?.show()
    }

    /**
     * Clears forSavingCheck so that the pause caused by leaving this screen does not push history
     * to the host. In edit mode it sends the edit broadcast instead of the voice search one.
     */
    fun openVoiceSearch() {
        forSavingCheck = false

        if (editMode == true) {
            context?.let {
                LocalBroadcastManager.getInstance(it)
                    .sendBroadcast(Intent("EDIT_IMAGE_BROADCAST_RECEIVER"))
            }
        } else {
            context?.let {
                LocalBroadcastManager.getInstance(it)
                    .sendBroadcast(Intent("SHOW_VOICE_SEARCH_ACTIVITY"))
            }

        }
    }

    /**
     * Accept clears the first-time flag and then runs askToAI. Cancel or an outside touch does
     * neither, so the flag stays set and nothing is sent.
     */
    fun showDialogFirstTime() {
        val context = requireContext()

        val onResult: (Boolean) -> Unit = { isOkClicked ->
            if (isOkClicked) {
                gcmPreferences.setFirstTimeChat(false)
                askToAI()
            }
        }
        val dialog: Dialog
        dialog = Dialog(context, R.style.TransparentDialog)


        dialog.setContentView(R.layout.dialog_first_time)

        if (dialog.window != null) {
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val accept = dialog.findViewById<TextView>(R.id.accept)
        val cancel = dialog.findViewById<TextView>(R.id.cancel)
        accept.setOnClickListener {
            // The dialog is dismissed before askToAI runs, so the rewarded ad is not shown behind
            // it.
            dialog.dismiss()
            onResult(true)
        }

        cancel.setOnClickListener {
            dialog.dismiss()
            onResult(false)
        }

        //dialog is cancelable on outside touch
        dialog.setCancelable(true)
        dialog.show()
    }


}
