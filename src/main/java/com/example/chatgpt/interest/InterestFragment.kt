/*
 * Shows two chip groups of interests, one built from interestList and one from otherInterestList,
 * plus a button whose look and click handler depend on whether any chip is checked. onCreateView
 * builds a GptViewModel from the application repository. In the category flow it asks the view
 * model to load interests and observes the repository's interestResponce with tagged
 * InterestResponseObserver instances; otherwise it fills each list from the GPTPrefrence cache
 * when that cache is non-empty and loads from the view model when it is not. addInterestChips and
 * addOtherInterestChips rebuild their chip group, and each chip triggers updateSelectionButton,
 * which recomputes selectedCatIds from the isChecked flags of both lists.
 */
package com.example.chatgpt.interest

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.chatgpt.MainApplicationGPT
import com.example.chatgpt.R
import com.example.chatgpt.activity.AIEntryActivity
import com.example.chatgpt.adapter.ClickRouter
import com.example.chatgpt.base.BaseFragment
import com.example.chatgpt.databinding.InterestLayoutBinding
import com.example.chatgpt.factory.GPTViewModelFactory
import com.example.chatgpt.network.RetrofitAPIClient
import com.example.chatgpt.pref.GPTPrefrence
import com.example.chatgpt.retrofit.interfaces.AiItemClickListener
import com.example.chatgpt.retrofit.responce.interestApi.Appinterest
import com.example.chatgpt.retrofit.responce.interestApi.Otherinterest
import com.example.chatgpt.viewmodel.GptViewModel
import com.google.android.material.chip.Chip
import kotlin.jvm.internal.Ref
import app.interest.InterestChipCheckListener
import app.interest.InterestResponseObserver

class InterestFragment : BaseFragment(), AiItemClickListener, View.OnClickListener {

    lateinit var binding: InterestLayoutBinding
    lateinit var gptViewModel: GptViewModel
    /**
     * Rebuilt from scratch on every updateSelectionButton call and holds cat_ids as strings, so an
     * id shared by several checked interests appears once.
     */
    var selectedCatIds: HashSet<String>? = null
    /**
     * addInterestChips draws one chip per entry, and the isChecked flags of these entries decide
     * the button state in updateSelectionButton.
     */
    var interestList: ArrayList<Appinterest>? = null
    var otherInterestList: ArrayList<Otherinterest>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InterestLayoutBinding.inflate(inflater, container, false)
        // Null when the fragment has no arguments; only an explicit true takes the category
        // branch, and null or false both use the cache path.
        val isFromCategory = arguments?.getBoolean("isFromCategory",false)

        val application: MainApplicationGPT = activity?.application as MainApplicationGPT
        val appRepository = application.repository
        val factory = GPTViewModelFactory(appRepository)
        // The factory injects the application's repository; the provider is scoped to this
        // fragment, so the same view model is returned while the fragment lives.
        gptViewModel = ViewModelProvider(this, factory)[GptViewModel::class.java]

        // Stays visible until addInterestChips or addOtherInterestChips hides it at the end of a
        // chip build.
        binding.loader.visibility = View.VISIBLE

        // Calls loadInterests and observes with tag 0, then repeats with tag 3; both observers
        // stay attached to the same interestResponce, so each update reaches both.
        if(isFromCategory == true) {

            context?.let {
                gptViewModel.loadInterests (
                    it)
            }
            // Binding to viewLifecycleOwner stops delivery once the view is destroyed, matching
            // the removal in onDestroyView.
            gptViewModel.repository.interestResponce.observe(viewLifecycleOwner, InterestResponseObserver(this, 0))

            context?.let {
                gptViewModel.loadInterests (
                    it)
            }
            gptViewModel.repository.interestResponce.observe(viewLifecycleOwner, InterestResponseObserver(this, 3))

        }else {

            // Use the cached interests when there are any, otherwise fetch them
            if (context?.let { GPTPrefrence(it).appInterestList } != null &&
                context?.let { GPTPrefrence(it).appInterestList }?.isNotEmpty() == true
            ) {
                // Cache hit: the list is read again from preferences and chips are drawn at once,
                // with no load through the view model.
                context?.let { context ->
                    interestList = GPTPrefrence(context).appInterestList

                    interestList?.let { it2 ->
                        addInterestChips()
                    }
                }
            } else {
                // Cache miss: loads through the view model and observes with tag 1.
                context?.let {
                    gptViewModel.loadInterests (
                        it)
                }
                gptViewModel.repository.interestResponce.observe(viewLifecycleOwner, InterestResponseObserver(this, 1))
            }

            // Checked independently of the main list, so one list can come from the cache while
            // the other is loaded; if both miss, loadInterests runs twice and tags 1 and 2 are
            // both registered.
            if (context?.let { GPTPrefrence(it).otherAppInterestList } != null &&
                context?.let { GPTPrefrence(it).otherAppInterestList }?.isNotEmpty() == true
            ) {

                context?.let { context ->
                    otherInterestList = GPTPrefrence(context).otherAppInterestList
                    println("InterestFragment.otherInterestLocalCall hasfjhasjhf " + otherInterestList!!.size)

                    otherInterestList?.let { it2 ->
                        addOtherInterestChips()
                    }
                }

            } else {
                context?.let {
                    gptViewModel.loadInterests (
                        it)
                }

                gptViewModel.repository.interestResponce.observe(
                    viewLifecycleOwner,
                    InterestResponseObserver(this, 2)
                )


            }
        }
        // The back arrow is hidden here; if it is shown later, its listener finishes the hosting
        // activity.
        binding. ivBack.visibility = View. GONE
        binding. ivBack.setOnClickListener {
            activity?.finish()
        }
        (activity as AIEntryActivity).hideTabIcon(true)

        return binding.root

    }


    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every observer this view lifecycle registered on interestResponce, including those
        // with tags 0 to 3.
        gptViewModel.repository.interestResponce.removeObservers(viewLifecycleOwner)
    }


    companion object {

        /**
         * Index passed to InterestChipCheckListener for chips of the main list; chips of the other
         * list pass 1.
         */
        const val DEFAULT_INDEX = 0

    }

    override fun onItemClicked(view: View?, position: Int) {

    }

    override fun onItemSelected() {

    }

    fun updateSelectionButton() {

        // A mutable boolean holder, created anew on each call, so the set flag and the ClickRouter
        // built below refer to the same object.
        val isSelected = Ref.BooleanRef()
        selectedCatIds = HashSet()
        // Iterates by index over the main list, reading isChecked and cat_ids of each item.
        interestList?.indices?.forEach { j ->

            interestList?.let { it ->

                println("InterestFragment.addCatItemsId oaoala  ${it[j].isChecked}")
                // Example: checked items with cat_ids [1, 2] and [2, 5] leave selectedCatIds as
                // {"1", "2", "5"} and set the flag.
                if (it[j].isChecked == true) {
                    (0 until it[j].cat_ids.size).forEach { k ->
                        selectedCatIds?.add(it[j].cat_ids[k].toString())
                    }
                    isSelected.element = true
                }
            }

        }

        otherInterestList?.indices?.forEach { j ->

            otherInterestList?.let { it ->

                println("InterestFragment.addCatItemsId oaoala >>>>>> ${it[j].isChecked}")
                if (it[j].isChecked == true) {

                    // The other list guards against null or empty cat_ids; a checked item without
                    // ids still marks the selection as made.
                    if (it[j].cat_ids != null && it[j].cat_ids.isNotEmpty()) {
                        (0 until it[j].cat_ids.size).forEach { k ->
                            selectedCatIds?.add(it[j].cat_ids[k].toString())
                        }
                    }
                    isSelected.element = true
                }
            }

        }

        // Any checked chip in either group gives the selected background and set_interest text;
        // none gives the unselected background and do_it_later text.
        if (isSelected.element) {
            binding.interestBtn.setBackgroundDrawable(
                context?.resources?.getDrawable(R.drawable.app_button_grad_selected))
            binding.interestBtn.text = getString(com.application.appsrc.R.string.set_interest)
        } else {
            binding.interestBtn.setBackgroundDrawable(
                context?.resources?.getDrawable(R.drawable.bottom_bg_strok_unselected))
            binding.interestBtn.text = getString(com.application.appsrc.R.string.do_it_later)
        }

        // The listener is replaced on every call with a ClickRouter carrying code 3 and the flag
        // holder from this call.
        binding.interestBtn.setOnClickListener(
            ClickRouter(
                3,
                isSelected,
                this
            )
        )
    }


    fun addInterestChips() {
        // Clearing first means a repeated call redraws the group instead of appending duplicate
        // chips.
        binding.multiSelectChipGroup.removeAllViews()
        interestList?.let {
            if (it.size > 0) {
                println("AddressActivity.onClick gsjkdfhgjsdh registercustomerList 001")

                for (appinterest in it) {

                    val chip = Chip(context)
                    chip.text = appinterest.title

                    chip.isCheckable = true
                    // The checked state is set before the listener is attached, so the initial
                    // state does not fire InterestChipCheckListener.
                    chip.isChecked = appinterest.isChecked

                    chip.isCheckedIconVisible = false
                    // Chip float setters take raw pixel values, so 16f and 42f are pixels, not dp.
                    chip.chipStartPadding = 16f
                    chip.chipIconSize = 42f
                    chip.chipStrokeWidth = 1f
                    // The close icon serves as the checked mark: it is shown only for checked
                    // items, while the built-in checked icon is hidden above.
                    chip.setCloseIconResource(R.drawable.ic_chip_checked)

                    if (!appinterest.isChecked) {
                        chip.isCloseIconVisible = false
                        chip.setChipBackgroundColorResource(R.color.chip_background_color_unselected)
                        chip.setChipStrokeColorResource(R.color.chip_stroke_color_unselected)
                    } else {
                        chip.setChipBackgroundColorResource(R.color.chip_background_color_selected)
                        chip.setChipStrokeColorResource(R.color.chip_stroke_color_selected)
                        chip.isCloseIconVisible = true
                    }

                    context?.let {
                        // The image path is appended to imageBaseUrl; when the load finishes the
                        // drawable becomes the chip icon, and a cleared load leaves the icon as it
                        // is.
                        Glide.with(it)
                            .load(RetrofitAPIClient.imageBaseUrl + appinterest.image)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                                override fun onResourceReady(
                                    resource: Drawable, transition: Transition<in Drawable>?
                                ) {

                                    chip.chipIcon = resource
                                }
                            })
                    }

                    // The listener gets the chip, its data item, this fragment and the list index,
                    // so toggles can update the item and the button.
                    chip.setOnCheckedChangeListener(
                        InterestChipCheckListener(
                            chip,
                            appinterest,
                            this,
                            DEFAULT_INDEX
                        )
                    )
                    // Runs once per chip, so for n items it rescans both lists n times; after the
                    // last chip the button reflects every flag.
                    updateSelectionButton()
                    binding.multiSelectChipGroup.addView(chip)


                }

            }
        }

        // Hidden even when the list is null or empty, so a failed or empty load does not leave the
        // loader spinning.
        binding.loader.visibility = View.GONE

    }

    /**
     * Mirrors addInterestChips for otherInterestList and multiSelectChipGroupother, differing in
     * the index passed to the listener.
     */
    fun addOtherInterestChips() {

        binding.multiSelectChipGroupother.removeAllViews()
        otherInterestList?.let {
            if (it.size > 0) {
                println("AddressActivity.onClick gsjkdfhgjsdh registercustomerList 001")

                for (otherinterest in it) {

                    val chip = Chip(context)
                    chip.text = otherinterest.title
                    chip.isCheckable = true
                    chip.chipStartPadding = 16f
                    chip.chipIconSize = 42f

                    chip.isChecked = otherinterest.isChecked

                    chip.isCheckedIconVisible = false
                    chip.chipStrokeWidth = 1f
                    chip.setCloseIconResource(R.drawable.ic_chip_checked)

                    if (!otherinterest.isChecked) {
                        chip.isCloseIconVisible = false
                        chip.setChipBackgroundColorResource(R.color.chip_background_color_unselected)
                        chip.setChipStrokeColorResource(R.color.chip_stroke_color_unselected)

                    } else {
                        chip.setChipBackgroundColorResource(R.color.chip_background_color_selected)
                        chip.setChipStrokeColorResource(R.color.chip_stroke_color_selected)
                        chip.isCloseIconVisible = true
                    }

                    context?.let {
                        Glide.with(it)
                            .load(RetrofitAPIClient.imageBaseUrl + otherinterest.image)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                                override fun onResourceReady(
                                    resource: Drawable, transition: Transition<in Drawable>?
                                ) {
                                    chip.chipIcon = resource
                                }

                            })
                    }

                    // Index 1 marks chips of the other group, against DEFAULT_INDEX for the main
                    // group.
                    chip.setOnCheckedChangeListener(
                        InterestChipCheckListener(
                            chip,
                            otherinterest,
                            this,
                            1
                        )
                    )

                    updateSelectionButton()
                    binding.multiSelectChipGroupother.addView(chip)
                }
            }
        }
        // Like the main builder, hides the loader whether or not any chips were added.
        binding.loader.visibility = View.GONE


    }
}
