/*
 * Lists the saved chats and lets the user open, select and delete them. onCreate wires the views,
 * loads the rows on the IO dispatcher, then builds the adapter on Main. singletonList is the
 * shared store of loaded HistoryModel rows, and every count, selection and empty check reads from
 * it rather than from listWithAds. Selection state lives in three fields that
 * onItemSelectionChanged and setSelectionMode keep in step while redrawing the toolbar and
 * adapter. A chat opened with onItemClick answers through handleActivityResult, which either
 * deletes that row or reloads the list.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.camera2.internal.compat.workaround.SharedCallback
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogDismissClickListener
import com.application.appsrc.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R as AppR
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter.HistoryPageAdapter
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.DatabaseProvider
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model.HistoryModel
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ActivityHistoryBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces.OnItemClickListener
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.helper.SingletonList
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.hideView
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.showView
import engine.app.adshandler.AHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The saved chats, newest first, with a native ad as the second row. A tap opens the chat; a long
 * press or Select starts selection mode, where rows are picked for deletion.
 */
class HistoryActivity : BaseActivity(), OnItemClickListener {
    lateinit var binding: ActivityHistoryBinding
    lateinit var historyPageAdapter: HistoryPageAdapter
    lateinit var dbProvider: DatabaseProvider
    lateinit var singletonList: SingletonList

    /** The saved chats as the list shows them: singletonList's items with the ad row at index 1. */
    val listWithAds = ArrayList<HistoryModel>()
    var selectedCount = 0
    @JvmField
    var isSelectionMode = false
    var isAllSelected = false

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * Activity Result API requires. Its results go to a SharedCallback built with this activity
     * and 0x13.
     */
    private val itemLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SharedCallback(this, 0x13)::onActivityResult
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dbProvider = DatabaseProvider.getInstance(this)
        singletonList = SingletonList.getInstance()
        historyPageAdapter = HistoryPageAdapter(this)

        // Each HistoryToolbarListener receives a code naming its action; the checkbox and its
        // label both get 4, so they act the same.
        binding.toolbar.setNavigationOnClickListener(HistoryToolbarListener(this, 0))
        binding.clearChat.setOnClickListener(HistoryToolbarListener(this, 1))
        binding.viewItems.setOnClickListener(HistoryToolbarListener(this, 2))
        binding.selectAllCheckBox.setOnClickListener(HistoryToolbarListener(this, 4))
        binding.selectAllText.setOnClickListener(HistoryToolbarListener(this, 4))
        binding.viewDelete.setOnClickListener(HistoryToolbarListener(this, 5))
        binding.adContainer.addView(AHandler.getInstance().getBannerView(this, "HISTORY_ACTI_"))
        // Back first leaves selection mode, which clears the selection, and only a second back
        // closes the page.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isSelectionMode) setSelectionMode(false) else finish()
            }
        })

        // Room refuses the main thread: the rows are read on IO, the list is built on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // loadHistory finishes on IO before setupAdapter runs, so the adapter is built only
            // after the rows are read. lifecycleScope drops the rest of the block if the activity
            // is destroyed first.
            loadHistory()
            withContext(Dispatchers.Main) {
                setupAdapter()
                refreshToolbar()
            }
        }
    }

    override fun onItemClick(position: Int) {
        // position indexes listWithAds, which includes the ad row; a position past its end returns
        // without opening anything.
        val item = listWithAds.getOrNull(position) ?: return
        // The id lets the chat page find the row in SingletonList. The position comes back as
        // KEY_ITEM_TO_DELETE if that chat is deleted.
        itemLauncher.launch(
            Intent(this, HistoryItemActivity::class.java)
                .putExtra(HistoryItemActivity.EXTRA_ITEM_ID, item.id)
                .putExtra(HistoryItemActivity.EXTRA_POSITION, position)
        )
    }

    override fun onItemSelectionChanged(isAnySelected: Boolean) {
        // The first change, such as from a long press, switches selection mode on.
        if (!isSelectionMode) setSelectionMode(true)
        val items = singletonList.printAndGetItems()
        // Counted over singletonList, so the ad row never counts. With 5 saved chats and 5
        // selected, isAllSelected becomes true; with 4 selected, it is false.
        selectedCount = items?.count { it.isSelected } ?: 0
        isAllSelected = items != null && selectedCount == items.size
        binding.selectAllCheckBox.isChecked = isAllSelected
        binding.selectedCountText.text = resources.getString(R.string.selected_count, selectedCount)
        // The delete button follows the caller's flag, not selectedCount.
        if (isAnySelected) binding.viewDelete.showView() else binding.viewDelete.hideView()
    }

    /** Shows or leaves the selection bar; leaving it clears every row's selection. */
    fun setSelectionMode(selectionMode: Boolean) {
        isSelectionMode = selectionMode
        historyPageAdapter.selectionMode = selectionMode
        if (!selectionMode) {
            // Leaving the mode clears every row, so re-entering starts with nothing selected.
            singletonList.printAndGetItems()?.forEach { it.isSelected = false }
            selectedCount = 0
            isAllSelected = false
            binding.selectAllCheckBox.isChecked = false
            binding.viewDelete.hideView()
        }
        listOf(binding.selectAllCheckBox, binding.selectAllText, binding.selectedCountText).forEach {
            if (selectionMode) it.showView() else it.hideView()
        }
        binding.selectedCountText.text = resources.getString(R.string.selected_count, selectedCount)
        refreshToolbar()
        historyPageAdapter.notifyDataSetChanged()
    }

    /** The count line and the toolbar's actions, which need saved chats and no selection. */
    fun refreshToolbar() {
        // Counts saved chats only, so the ad row in listWithAds is not included.
        val size = singletonList.printAndGetItems()?.size ?: 0
        binding.totalHistoryText.text = resources.getString(R.string.total_history_item, size)
        if (size > 0 && !isSelectionMode) {
            binding.clearChat.showView()
            binding.viewItems.showView()
        } else {
            binding.clearChat.hideView()
            binding.viewItems.hideView()
        }
        if (size == 0) checkEmptyState()
    }

    /** With no saved chats the list gives way to the empty message. */
    fun checkEmptyState() {
        if (singletonList.printAndGetItems().isNullOrEmpty()) {
            binding.noItemFound.showView()
            binding.historyRecyclerView.hideView()
            binding.adContainer.hideView()
            binding.viewItems.hideView()
            binding.clearChat.hideView()
            binding.totalHistoryText.text = resources.getString(R.string.total_history_item, 0)
        } else {
            binding.noItemFound.hideView()
            binding.historyRecyclerView.showView()
        }
        // Runs in both branches, so the first check after loading always ends the loading
        // animation.
        binding.animationView.hideView()
    }

    /** Reads the saved chats again and rebuilds the list from them. */
    suspend fun refreshAdapterLoad() {
        // Only the read moves to IO. Clearing and setupAdapter run on the caller's dispatcher,
        // which must be Main since they touch the list and views.
        withContext(Dispatchers.IO) { loadHistory() }
        // Cleared first so the rebuilt list starts from nothing rather than extending the old
        // rows.
        listWithAds.clear()
        setupAdapter()
    }

    fun refreshAdapterNotify() {
        checkEmptyState()
        refreshToolbar()
        historyPageAdapter.notifyDataSetChanged()
    }

    fun selectAllItems(select: Boolean) {
        if (!isSelectionMode) setSelectionMode(true)
        // lifecycleScope runs on the main thread, where onItemSelectionChanged touches views.
        lifecycleScope.launch {
            if (select) selectAll() else deselectAll()
            // Deselecting always passes false, which hides the delete button.
            onItemSelectionChanged(select && selectedCount > 0)
        }
    }

    /** Asks before deleting the selected chats, or all of them. */
    fun showDeleteDialog(deleteSelected: Boolean) {
        val dialog = Dialog(this, AppR.style.TransparentDialog)
        dialog.setContentView(AppR.layout.dialog_delete)
        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.findViewById<TextView>(AppR.id.title).text =
            getString(if (deleteSelected) AppR.string.history_delete_selected else AppR.string.history_delete_all)
        // The same flag picks the title and tells DeleteConfirmListener which delete to run.
        dialog.findViewById<View>(AppR.id.yes).setOnClickListener(DeleteConfirmListener(dialog, deleteSelected, this))
        dialog.findViewById<View>(AppR.id.no).setOnClickListener(DialogDismissClickListener(dialog, 0))
        dialog.show()
    }

    companion object {
        /**
         * The chat page's answer: with RESULT_OK it names the row to delete; otherwise the chat may
         * have gone on, so the list is read again.
         */
        fun handleActivityResult(activity: HistoryActivity, result: ActivityResult?) {
            // -1 stands for no answer: a null result, missing data or a missing extra all give -1.
            val position = result?.data?.getIntExtra("KEY_ITEM_TO_DELETE", -1) ?: -1
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // For example, RESULT_OK with 3 deletes row 3, while a cancelled chat page, or OK
                // with -1, reloads the list instead. Both calls start on IO.
                if (result?.resultCode == Activity.RESULT_OK && position >= 0) {
                    activity.deleteSingle(this, position)
                } else {
                    activity.refreshAdapter()
                }
            }
        }
    }
}

/** Deletes the selected chats with their images. */
suspend fun deleteSelectedItems(activity: HistoryActivity) = coroutineScope {
    // coroutineScope returns only after every coroutine the task launches in it has finished, so
    // callers resume once the deletion is done.
    DeleteSelectedTask(activity).invoke(this)
}

/** Deletes every saved chat with its images. */
suspend fun deleteAllItems(activity: HistoryActivity) = coroutineScope {
    // Waits the same way as deleteSelectedItems: the call ends when DeleteAllItemsTask's
    // coroutines do.
    DeleteAllItemsTask(activity).invoke(this)
}
