/*
 * Shows one saved chat, picked by id from the shared SingletonList, inside a ChatFragment that
 * reports back through the OnChatListener methods. onCreate copies the row's messages and image
 * paths into fields, wires the toolbar actions and registers editReceiver, which onDestroy
 * unregisters. The fragment hands its current list to onHistoryLoaded. onPause compares that list
 * with the row as loaded and writes only when it has grown.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.camera2.internal.compat.workaround.SharedCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.example.chatgpt.chat.model.Message
import com.example.chatgpt.chat.ui.ChatFragment
import com.example.chatgpt.interfaces.OnChatListener
import com.example.chatgpt.utils.shareText
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.DatabaseProvider
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model.HistoryModel
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ActivityHistoryItemBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.helper.SingletonList
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.hideView
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.showView
import engine.app.adshandler.AHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One saved chat, in the chat screen's edit mode: it can go on, be shared, have its image edited,
 * or be deleted. The chat that goes on is saved back over the same row.
 */
class HistoryItemActivity : BaseActivity(), OnChatListener {
    lateinit var binding: ActivityHistoryItemBinding
    var isEditing = false
    /**
     * Both paths come from the row; an empty or null cropped path hides the edit-image button.
     */
    var croppedFilePath: String? = null
    var originalFilePath: String? = null

    /** The row in the history list that this chat stands at, returned when it is deleted. */
    var itemToDelete = -1
    var chatHistoryList = ArrayList<Message>()
    /**
     * Null when no row in SingletonList has the given id; onPause then saves nothing.
     */
    private var historyItem: HistoryModel? = null

    /** Voice search's text comes back as the chat's voice broadcast. */
    private val voiceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SharedCallback(this, 0x14)::onActivityResult
    )

    /** In edit mode the chat's voice and scan buttons send this instead of leaving the page. */
    private val editReceiver = object : BroadcastReceiver() {
        // The broadcast's extras are not read; every broadcast opens voice search flagged for chat
        // use.
        override fun onReceive(context: Context?, intent: Intent?) {
            voiceLauncher.launch(
                Intent(this@HistoryItemActivity, VoiceSearchActivity::class.java)
                    .putExtra("FOR_CHAT_VOICE_SEARCH", true)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        itemToDelete = intent.getIntExtra(EXTRA_POSITION, -1)
        // A missing id extra gives 0, which matches a row only if one has id 0.
        val id = intent.getIntExtra(EXTRA_ITEM_ID, 0)
        historyItem = SingletonList.getInstance().printAndGetItems()?.find { it.id == id }
        croppedFilePath = historyItem?.croppedFilePath
        originalFilePath = historyItem?.originalFilePath
        // A new ArrayList, so adding messages here leaves the row's own chatHistory list and its
        // size untouched, which onPause relies on.
        chatHistoryList = ArrayList(historyItem?.chatHistory ?: emptyList())
        if (croppedFilePath.isNullOrEmpty()) binding.editImage.hideView()

        binding.toolbar.setNavigationOnClickListener(HistoryItemActionListener(this, 0))
        binding.editImage.setOnClickListener(HistoryItemActionListener(this, 1))
        binding.shareChat.setOnClickListener(HistoryItemActionListener(this, 2))
        binding.deleteChat.setOnClickListener(HistoryItemActionListener(this, 3))
        binding.adsbanner.addView(AHandler.getInstance().getBannerView(this, "HISTORY_ITEM_ACTI_"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(editReceiver, IntentFilter("EDIT_IMAGE_BROADCAST_RECEIVER"))

        // After a recreation the FragmentManager restores the existing ChatFragment, so adding one
        // again would stack two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ChatFragment.newInstance(chatHistoryList, true, this))
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(editReceiver)
    }

    /** Keeps the chat the fragment hands over; onPause saves it if it has grown. */
    override fun onHistoryLoaded(chatList: ArrayList<Message>) {
        // The reference is taken, not copied, so any later change the fragment makes to this list
        // is seen by onPause.
        chatHistoryList = chatList
    }

    override fun onPause() {
        super.onPause()
        val item = historyItem ?: return
        // For example, a row loaded with 4 messages and a chat now holding 6 is written; with 4,
        // nothing is. item.chatHistory is not updated after a write, so each later pause with more
        // than 4 writes again.
        if (chatHistoryList.size > (item.chatHistory?.size ?: 0)) {
            // Copied before the coroutine starts, so the write sees the list as it was at pause.
            val messages = ArrayList(chatHistoryList)
            // This scope is not tied to the lifecycle, so the write is not cancelled when the
            // activity finishes right after pausing.
            CoroutineScope(Dispatchers.IO).launch {
                DatabaseProvider.getInstance(this@HistoryItemActivity).database?.getDao()
                    ?.updateHistory(item.id, System.currentTimeMillis(), messages)
            }
        }
    }

    override fun onClearChat() {
        finish()
    }

    override fun onFinish() {
    }

    /** This page has no status line for the question being answered. */
    override fun onMessage(message: String) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) binding.progressBar.showView() else binding.progressBar.hideView()
    }

    companion object {
        /**
         * Both keys are written by HistoryActivity.onItemClick and read in onCreate.
         */
        const val EXTRA_ITEM_ID = "HISTORY_ITEM_ID"
        const val EXTRA_POSITION = "HISTORY_ITEM_POSITION"
    }
}

/** Shares every question of the chat with its answer, in the chat's order. */
suspend fun shareAllQA(activity: HistoryItemActivity) {
    val text = activity.chatHistoryList.joinToString("\n\n") { message ->
        val parts = message.text.split("#")
        // For example, "2+2#4" becomes Question: 2+2 and Answer: 4. Text without # is shared as it
        // is, and anything after a second # is dropped.
        if (parts.size > 1) "Question: ${parts[0]}\nAnswer: ${parts[1]}" else message.text
    }
    // Only the share runs on Main; the text is built on whichever dispatcher calls this.
    withContext(Dispatchers.Main) { activity.shareText(text) }
}
