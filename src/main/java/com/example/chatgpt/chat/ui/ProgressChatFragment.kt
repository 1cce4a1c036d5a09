/*
 * Shows the answer to one prompt. On view creation it reads the prompt strings from the fragment
 * arguments, builds a ChatGptViewModel from the application's repository, and sends the main
 * string as a request on a background coroutine. The response callback moves to the UI thread
 * through AnswerUpdateRunnable. The copy, share, regenerate, mail and back buttons share one
 * click-listener class, told apart by an index. Two nested callbacks hold the fragment: one
 * broadcasts a chosen login type in-process, and the other sets animationFinished and reveals the
 * copy/share row when the typewriter animation ends.
 */
package com.example.chatgpt.chat.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.appsrc.utils.LoginType
import com.example.chatgpt.MainApplicationGPT
import com.example.chatgpt.R
import com.example.chatgpt.activity.AIEntryActivity
import com.example.chatgpt.base.BaseFragment
import com.example.chatgpt.databinding.FragmentProcessChatBinding
import com.example.chatgpt.factory.ChatGPTViewModelFactory
import com.example.chatgpt.retrofit.request.ChatGptRequest
import com.example.chatgpt.utils.TypeWriterTextView
import com.example.chatgpt.utils.showView
import com.example.chatgpt.viewmodel.ChatGptViewModel
import engine.app.server.v2.DataHubConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProgressChatFragment : BaseFragment() {
    var clientString: String? = null
    var itemQuestion: String? = null
    lateinit var binding: FragmentProcessChatBinding
    private lateinit var chatGptViewModel: ChatGptViewModel
    var mainString: String? = null
    var isFromDynamicQuestion: Boolean? = null

    /**
     * Stays false until AnimationListener.onAnimationEnd sets it, and nothing in this class sets
     * it back.
     */
    var  animationFinished = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
      val view= inflater.inflate(R.layout.fragment_process_chat, container, false)
        binding =  FragmentProcessChatBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the observers tied to the view lifecycle from the repository's response
        // LiveData. This relies on chatGptViewModel having been assigned in onViewCreated.
        chatGptViewModel.repository.getChatGPTResponce().removeObservers(viewLifecycleOwner)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
                    clientString = it.getString("client_string")
                    mainString = it.getString("main_string")
                    it.getInt("item_position", 0)
                    it.getString("item_main_Question")
                    itemQuestion = it.getString("item_Question")
                }

        // Defaults to false when the key is missing, but stays null when the fragment has no
        // arguments at all.
        isFromDynamicQuestion = arguments?.getBoolean("is_from_dynamic_question", false)

                val repository =
                    (activity?.application as MainApplicationGPT).repository
                // The provider is scoped to this fragment, so the factory-built instance lasts as
                // long as the fragment rather than the activity.
                chatGptViewModel =
                    ViewModelProvider(this, ChatGPTViewModelFactory(repository))[ChatGptViewModel::class.java]

                // The request runs off the main thread. If the fragment has no context at that
                // moment, the coroutine returns and nothing is sent. A null mainString is sent as
                // an empty prompt.
                lifecycleScope.launch(Dispatchers.Default) {
                    // The response arrives in a callback, so the view update is posted to the UI
                    // thread. If the activity is gone by then, the safe call drops the update.
                    this@ProgressChatFragment.repository?.postChatGPTApi(
                        ChatGptRequest(DataHubConstant.APP_ID, mainString ?: ""), context ?: return@launch
                    ) { response ->

                        activity?.runOnUiThread(AnswerUpdateRunnable(this@ProgressChatFragment, response))
            }
        }

        // All five buttons use ProgressChatClickListener, and the second argument, 0 through 4, is
        // the only value that differs between them.
        binding.copyMessage.setOnClickListener(ProgressChatClickListener(this, 0))
        binding.shareMessage.setOnClickListener(ProgressChatClickListener(this, 1))
        binding.regenerateBtn.setOnClickListener(ProgressChatClickListener(this, 2))
        binding.sendOnMailBtn.setOnClickListener(ProgressChatClickListener(this, 3))
        binding.ivBack.setOnClickListener(ProgressChatClickListener(this, 4))

        (activity as AIEntryActivity).setBottomBarVisible(false)
    }

    /**
     * Sends the login type as an extra on a local broadcast, so only receivers in this process
     * that are registered for action_compose_message get it.
     */
    class LoginTypeCallback(private val fragment: ProgressChatFragment) : Function1<LoginType, Unit> {
        override fun invoke(loginType: LoginType) {
            LocalBroadcastManager
                .getInstance(fragment.context ?: fragment.requireContext())
                .sendBroadcast(
                    Intent("action_compose_message")
                        .putExtra("login_type", loginType)
                )
        }
    }

    class AnimationListener(private val fragment: ProgressChatFragment) :
        TypeWriterTextView.OnAnimationChangeListener {
        /**
         * The flag is set before the row is shown, so any code that checks animationFinished once
         * the row is visible sees true.
         */
        override fun onAnimationEnd() {
            fragment.animationFinished = true
            showView(fragment.binding.copyShareContainer)
        }


    }

}
