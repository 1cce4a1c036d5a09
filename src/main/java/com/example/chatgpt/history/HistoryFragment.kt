/*
 * Shows the saved chat history as a grouped list, lets the user pick entries in a selection mode
 * and delete them, and opens a tapped entry in the draft chat screen. onViewCreated asks the
 * repository for the history map and hands it to displayHistory, which builds the adapter and
 * records totalCount. The adapter calls back into onItemSelected and onLongClickEnabled, which
 * fill selectedItems and refresh the toolbar through setSelectionMode. The delete button rewrites
 * the stored history without the selected entries and then reloads the list. The back icon and the
 * system back press both go through exitSelectionMode, which leaves selection mode before it
 * leaves the screen.
 */
package com.example.chatgpt.history

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.appsrc.R
import com.example.chatgpt.activity.AIEntryActivity
import com.example.chatgpt.adapter.ChatHistoryAdapter
import com.example.chatgpt.base.BaseFragment
import com.example.chatgpt.chat.model.HistoryModelData
import com.example.chatgpt.databinding.HistoryLayoutBinding
import com.example.chatgpt.pref.GPTPrefrence
import com.example.chatgpt.retrofit.interfaces.HistoryItemClickListener
import com.google.gson.Gson

class HistoryFragment : BaseFragment(), View.OnClickListener, HistoryItemClickListener {

    lateinit var binding: HistoryLayoutBinding
    var adapter: ChatHistoryAdapter? = null
    /**
     * Number of items across all groups, set by displayHistory. Compared with selectedItems.size
     * to choose between the select all and deselect all labels.
     */
    var totalCount: Int = 0
    /**
     * Items the user has picked, toggled in onItemSelected. It is emptied after a delete and
     * whenever selection mode is turned off.
     */
    val selectedItems = ArrayList<HistoryModelData>()

    companion object {

        // Takes the fragment as a parameter because it sits in the companion object. Every call
        // builds a new adapter, so selection flags held by the old adapter are dropped.
        private fun displayHistory(historyFragment: HistoryFragment, historyMap: Map<Int, List<HistoryModelData>>) {
            var layoutManager = LinearLayoutManager(historyFragment.context, RecyclerView.VERTICAL, false)
            var emailCount: Int?
            if (historyMap.size > 0) {
                historyFragment.binding.historyNotFound.visibility = View.GONE
                historyFragment.binding.foryouRecyclerView.visibility = View.VISIBLE

                // Initialize and set up the adapter

                emailCount = GPTPrefrence(historyFragment.context ?: historyFragment.requireContext()).getHistoryData()?.size
                // The count in the title comes from the stored history list, not from historyMap.
                historyFragment.binding.tvTitle.text = emailCount.toString() + " " + historyFragment.getString(R.string.saved_emails)

                historyFragment.adapter = ChatHistoryAdapter(historyMap, historyFragment)
                historyFragment.binding.foryouRecyclerView.layoutManager = layoutManager
                historyFragment.binding.foryouRecyclerView.adapter = historyFragment.adapter

                // Count all items across every group
                var itemCount = 0
                // Flattens the groups to count rows. For example, {0: [a, b], 1: [c]} gives
                // totalCount 3.
                historyFragment.adapter?.historyMap?.forEach { entry ->
                    entry.value.forEach {
                        itemCount++
                    }
                }
                historyFragment.totalCount = itemCount

            } else if (historyMap.size == 0) {
                historyFragment.binding.historyNotFound.visibility = View.VISIBLE
                historyFragment.binding.foryouRecyclerView.visibility = View.GONE
                historyFragment.binding.tvTitle.text = historyFragment.getString(R.string.saved_emails)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it only runs while the fragment is
        // active. Because the callback is created enabled, every back press is routed to
        // exitSelectionMode.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HistoryLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("cat_ids")

        // The result arrives in a callback, and binding has already been inflated by onCreateView,
        // so displayHistory can touch the views.
        repository?.getChatHistoryData(requireContext()) { emailList ->
            displayHistory(this, emailList)
        }

        binding.ivBack.visibility = View.VISIBLE

        binding.ivBack.setOnClickListener(this)
        binding.delete.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)
        (activity as AIEntryActivity).setSubScreenMode(true)
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            com.example.chatgpt.R.id.iv_back -> {
                exitSelectionMode()
            }
            // Runs only when at least one item is selected, and only after the dialog is
            // confirmed. The entry is then removed from stored preferences, and the list is
            // reloaded from the repository.
            com.example.chatgpt.R.id.delete_button -> {
                if (selectedItems.size > 0) {
                    showDeleteDialog(selectedItems.size) { isConfirmed ->
                        if (isConfirmed) {
                            context?.let { ctx ->
                                val historyDataPref = GPTPrefrence(ctx)

                                val newItemList = ArrayList<HistoryModelData>()
                                val prefData = historyDataPref.getHistoryData()
                                Log.d("TAG", "deleteItem: " + prefData?.size + "  " + selectedItems.size)
                                // Keep only the stored items that are not selected
                                if (prefData != null) {
                                    for (data in prefData) {
                                        // Matches by date, not by object identity. Stored dates
                                        // [d1, d2, d3] with d2 selected are saved back as [d1,
                                        // d3], and any other stored entry dated d2 is also
                                        // dropped.
                                        if (selectedItems.none { item -> item.date == data.date }) {
                                            newItemList.add(data)
                                            Log.d("TAG", "deleteItem: 88888 ")
                                        }
                                    }
                                }
                                selectedItems.clear()

                                Log.d("TAG", "deleteItem new : " + newItemList.size)

                                historyDataPref.setHistoryData(newItemList)

                                // Reloading rebuilds the adapter through displayHistory.
                                // setSelectionMode(false) then restores the normal toolbar on the
                                // new adapter.
                                repository?.getChatHistoryData(requireContext()) { emailList ->
                                    displayHistory(this, emailList)
                                    setSelectionMode(false)

                                }
                            }

                        }
                    }
                }
            }

            // Acts as a select toggle while selection mode is on: if all totalCount items are
            // selected it clears them, otherwise it selects all. When selection mode is off, it
            // turns the mode on and redraws the rows so they can show their selection state.
            com.example.chatgpt.R.id.delete -> {
                if (adapter != null && adapter!!.isSelectionMode) {
                    if (totalCount == selectedItems.size) {
                        adapter?.selectAll(false)
                    } else {
                        adapter?.selectAll(true)
                    }

                    setSelectionMode(true)
                } else {
                    adapter?.isSelectionMode = true
                    adapter?.notifyDataSetChanged()
                    setSelectionMode(true)
                }
            }
        }
    }

    /**
     * Passes the whole item to the draft screen as Gson JSON under "item_answer". The view check
     * skips navigation if the view is already gone.
     */
    override fun onHistoryItemClicked(item: HistoryModelData) {

        val bundle = Bundle()
        val gson = Gson()
        val json = gson.toJson(item)
        bundle.putString("item_answer", json)
        view?.let {
            Navigation.findNavController(it).navigate(com.example.chatgpt.R.id.ai_chat_draft, bundle)
        }

    }

    /**
     * Uses contains and remove, so toggling depends on HistoryModelData equality. With totalCount
     * 3, selecting the third item switches the label to deselect all.
     */
    override fun onItemSelected(item: HistoryModelData) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)

        } else {
            selectedItems.add(item)
        }
        var string = ""
        string = if (totalCount == selectedItems.size) {
            getString(R.string.dselect_all)
        } else {
            getString(R.string.select_all)
        }
        binding.delete.text = string
        setSelectionMode(true)

    }

    override fun onLongClickEnabled(enabled: Boolean) {
        setSelectionMode(enabled)
    }

    /**
     * Brings the back icon, action label, title, delete bar and adapter flag in line with the
     * mode.
     */
    private fun setSelectionMode(isMode: Boolean) {
        binding.let {
            val imgResId = if (isMode) R.drawable.ic_cancel_2_icon else R.drawable.ic_back_icon
            // The elvis return leaves the whole method when the fragment has no context, so none
            // of the later updates run.
            binding.ivBack.setImageDrawable(ContextCompat.getDrawable(context ?: return, imgResId))

            var string = ""
            string = if (isMode) {
                if (totalCount == selectedItems.size) {
                    getString(R.string.dselect_all)
                } else {
                    getString(R.string.select_all)
                }
            } else {
                getString(R.string.delete)
            }

            binding.delete.text = string
            var textEmail: String
            if (isMode) {
                textEmail = getString(R.string.delete_emails)
            } else {
                // Outside selection mode the title shows the stored entry count again.
                var emailCount = GPTPrefrence(context ?: requireContext()).getHistoryData()?.size
                textEmail = emailCount.toString() + " " + getString(R.string.saved_emails)
            }
            binding.tvTitle.text = textEmail

            var textDelete: String
            if (isMode) {
                binding.container.visibility = View.VISIBLE
            } else {
                binding.container.visibility = View.GONE
            }
            // Formatted with the current selection count, which is read before the clear at the
            // end.
            textDelete = getString(R.string.delete_1_email, selectedItems.size)
            binding.deleteText.text = textDelete

            adapter?.isSelectionMode = isMode
            // Leaving the mode discards the selection, so the next entry into selection mode
            // starts empty.
            if (!isMode) selectedItems.clear()
        }
    }

    /**
     * Clears the isSelected flag on every item in the adapter's map before turning the mode off,
     * so rows do not stay highlighted. Outside selection mode it pops the navigation back stack
     * instead.
     */
    private fun exitSelectionMode() {
        // Check if the adapter is in selection mode
        val isSelectionModeEnabled = adapter?.isSelectionMode == true

        if (isSelectionModeEnabled) {
            // Exit selection mode

            // Clear any selected items
            adapter?.let {
                it.isSelectionMode = false
                it.historyMap.forEach {
                    it.value.forEach {
                        it.isSelected = false
                    }
                }
                it.notifyDataSetChanged() // Refresh the view
            }
            adapter?.notifyDataSetChanged()
            setSelectionMode(false)
        } else {
            // Navigate back if not in selection mode
          findNavController().popBackStack()
        }
    }

    /**
     * Because this callback stays enabled, leaving the screen on back press happens only through
     * the popBackStack call in exitSelectionMode.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitSelectionMode()
        }
    }
}
