/*
 * Shows a fixed prompt and hands off to the progress chat screen. onViewCreated reads
 * client_string and main_string from the arguments, displays the first, and wires the go and back
 * buttons to StaticChatClickListener. ReplyCallback decides what the go action does. When its flag
 * is false, it opens the chat at once. When the flag is true, it compares the stored chat count
 * with a given value and either offers premium or opens the chat and raises the count.
 * openProgressChat replaces this fragment on the back stack with the progress chat destination.
 */
package com.example.chatgpt.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.example.chatgpt.R
import com.example.chatgpt.activity.AIEntryActivity
import com.example.chatgpt.base.BaseFragment
import com.example.chatgpt.databinding.FragmentStaticChatBinding
import com.example.chatgpt.pref.GPTPrefrence
import engine.app.adshandler.AHandler

class StaticChatFragment : BaseFragment() {
    var binding: FragmentStaticChatBinding? = null
    private var preferences: GPTPrefrence? = null
    var clientString: String? = null
    var mainString: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       val view= inflater.inflate(R.layout.fragment_static_chat, container, false)
        binding = FragmentStaticChatBinding.bind(view)
        (activity as AIEntryActivity).setBottomBarVisible(false)
        return binding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preferences are built once per instance. Without a context, the method returns before it
        // reads the arguments or wires the buttons.
        if (preferences  == null){
            preferences = GPTPrefrence(context?:return)
        }
        clientString = arguments?.getString("client_string")
        mainString = arguments?.getString("main_string")
        binding?.messageText?.text = clientString
        binding?.llGoClick?.setOnClickListener(StaticChatClickListener(this, 0))
        binding?.ivBack?.setOnClickListener(StaticChatClickListener(this, 1))
    }

    /**
     * Takes the fragment as a parameter so the nested ReplyCallback can call it on its own
     * fragment.
     */
    private fun openProgressChat( staticChatFragment: StaticChatFragment) {

        val bundle = Bundle()
        bundle.putString("client_string", staticChatFragment.clientString)
        // The same client string fills both keys, so itemQuestion and clientString in
        // ProgressChatFragment end up equal.
        bundle.putString("item_Question", staticChatFragment.clientString)
        bundle.putString("main_string", staticChatFragment.mainString)
        // Popping first removes this screen, so going back from the progress chat does not return
        // here.
        staticChatFragment.findNavController().popBackStack()
        staticChatFragment.findNavController().navigate(R.id.ai_nav_progress_chat, bundle)
    }

   /**
    * With a stored count of 3 and a value of 3, the check 3 >= 3 shows the premium dialog. A null
    * value or a null stored count is read as 0, so a null value sends any non-negative count to
    * the dialog.
    */
   class ReplyCallback(private val fragment: StaticChatFragment) : Function2<Boolean, Int?, Unit> {
        override fun invoke(bool: Boolean, value: Int?) {
            if (bool) {
                val preferences = fragment.preferences
                // Once the stored chat count reaches the limit, offer premium instead of replying
                if (preferences != null && (preferences.chatCountLimit ?: 0) >= (value ?: 0)) {
              // The premium screen starts only when the dialog reports true. Otherwise nothing
              // opens and the count is unchanged.
              fragment.showPremiumDialog { handleActivityResult ->
                        if (handleActivityResult) {
                            fragment.startActivity(
                                AHandler.getPremiumIntent(
                                    fragment.context,
                                    "false",
                                    "STATIC_CHAT_FRAGMENT"
                                )
                            )
                        }
                    }
                } else {
                    fragment.openProgressChat(fragment)
                    // The count goes up by one after each opened chat, for example from 2 to 3.
                    val limit = fragment.preferences?.chatCountLimit
                    // If preferences or the stored count are null, the chat still opens but no
                    // count is written.
                    if (limit != null) {
                        fragment.preferences?.let { prefs ->
                            prefs.editor.putInt("chat_count_limit_key", limit + 1)
                                .apply()
                        }
                    }
                }
            } else {
                // When the flag is false, the chat opens with no check and the count is left
                // unchanged.
                fragment.openProgressChat(fragment)
            }
        }

    }

}
