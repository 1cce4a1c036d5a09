/*
 * Shows a one-column list of languages, highlights the stored choice and returns the chosen
 * language's code to the caller as an activity result. onCreate inflates and binds the layout by
 * hand. It reads the stored index from GCMPreferences into selectedIndex, marks that list entry
 * selected, and wires BaseAdapter with a row-binding factory and a per-row binder. Row taps go to
 * LanguageItemClickListener, which moves the selection by changing the shared items and
 * selectedIndex. The confirm view and the toolbar icon go to LanguageClickListener, which reads
 * the same state. selectedIndex, adapter and preferences are public so those listeners can reach
 * them.
 */
package com.application.appsrc.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.application.appsrc.R
import com.application.appsrc.adapter.BaseAdapter
import com.application.appsrc.databinding.ActivityLanguageBinding
import com.application.appsrc.databinding.LanguageItemLayoutBinding
import com.application.appsrc.utils.getFlagsData
import com.application.appsrc.utils.model.LanguageModel
import com.google.android.material.appbar.MaterialToolbar
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.listener.OnBannerAdsIdLoaded

class LanguageActivity : AppCompatActivity(), OnBannerAdsIdLoaded {

    companion object {
        /**
         * Listener kind that means "go back"; LanguageClickListener treats any other kind, such as
         * the 1 given to the confirm view, as confirming the choice.
         */
        const val defaultCode = 0
    }

    /**
     * Built in onCreate and null until then, so every access goes through safe calls.
     */
    var binding: ActivityLanguageBinding? = null
    /**
     * Set from the come_from extra; when true, the toolbar back icon is hidden and back closes the
     * task's stack through finishAffinity instead of only this screen.
     */
    var openedFromExtra = false
    var preferences: GCMPreferences? = null
    var adapter: BaseAdapter<LanguageModel>? = null
    /**
     * Index into adapter.items of the highlighted language; -1 until onCreate loads the stored
     * index, after which the two click listeners read and move it.
     */
    var selectedIndex = -1
    /** The back callback the last resume added. */
    var backCallback: OnBackPressedCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is only built when absent, so a repeated onCreate on the same instance
        // reuses the existing views.
        if (binding == null) {
            // Inflated without a parent because the root becomes the content view as is.
            val view = layoutInflater.inflate(R.layout.activity_language, null, false)
            // Id of the view being looked up, reported if it is missing
            var id = R.id.adsbanner
            // Each required child is checked in turn, and id is advanced before each lookup, so
            // the error names the first missing view; adsholder and container are only checked for
            // presence and are not kept in the binding.
            val adsbanner: LinearLayout? = ViewBindings.findChildViewById(view, id)
            if (adsbanner != null) {
                id = R.id.adsholder
                if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                    id = R.id.container
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                        id = R.id.language_recycler_view
                        val languageRecyclerView: RecyclerView? = ViewBindings.findChildViewById(view, id)
                        if (languageRecyclerView != null) {
                            id = R.id.select_language
                            val selectLanguage: LinearLayoutCompat? = ViewBindings.findChildViewById(view, id)
                            if (selectLanguage != null) {
                                id = R.id.toolbar
                                val toolbar: MaterialToolbar? = ViewBindings.findChildViewById(view, id)
                                if (toolbar != null) {
                                    id = R.id.view1
                                    val view1: View? = ViewBindings.findChildViewById(view, id)
                                    if (view1 != null) {
                                        binding = ActivityLanguageBinding(
                                            view as ConstraintLayout,
                                            adsbanner,
                                            languageRecyclerView,
                                            selectLanguage,
                                            toolbar,
                                            view1
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Binding can only be null here if a lookup failed, and id then still holds the id of
            // that lookup.
            if (binding == null) {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        setContentView(binding?.rootView)
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        // The extra defaults to false, so a plain launch shows the back icon and back finishes
        // only this screen.
        openedFromExtra = intent.getBooleanExtra("come_from", false)

        // Created only when absent, like the adapter below, so the existing instance is kept
        // across a repeated onCreate.
        if (preferences == null) {
            preferences = GCMPreferences(this)
        }
        if (adapter == null) {
            adapter = BaseAdapter()
        }

        if (openedFromExtra) {
            binding?.toolbar?.navigationIcon = null
        } else {
            binding?.toolbar?.navigationIcon =
                ContextCompat.getDrawable(this, R.drawable.ic_back_icon)
        }

        binding?.let {
            var langList: List<LanguageModel>? = null
            preferences?.let {
                // The stored value is an index into the list from getFlagsData, not a language
                // code; a stored 2 marks the third entry selected.
                selectedIndex = it.getLanguage()

                // langList stays null when preferences is null, which leaves the adapter without
                // items.
                langList = getFlagsData(this, this)
                langList?.let {
                    it[selectedIndex].isSelected = true
                }
            }

            adapter?.items = langList
            // Builds one LanguageItemLayoutBinding per created row with the same
            // check-each-child-then-throw scheme as the activity layout; every row uses this one
            // layout whatever viewType is.
            adapter?.itemViewBinder = itemView@{ parent, viewType ->
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.language_item_layout, parent, false)
                // Id of the view being looked up, reported if it is missing
                var id = R.id.county_name
                val countyName: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
                if (countyName != null) {
                    id = R.id.is_lang_icon
                    val isLangIcon: ImageView? = ViewBindings.findChildViewById(view, id)
                    if (isLangIcon != null) {
                        id = R.id.is_language_selected
                        val isLanguageSelected: AppCompatCheckBox? = ViewBindings.findChildViewById(view, id)
                        if (isLanguageSelected != null) {
                            id = R.id.llContainer
                            val llContainer: LinearLayout? = ViewBindings.findChildViewById(view, id)
                            if (llContainer != null) {
                                return@itemView LanguageItemLayoutBinding(
                                    view as ConstraintLayout,
                                    countyName,
                                    isLangIcon,
                                    isLanguageSelected,
                                    llContainer
                                )
                            }
                        }
                    }
                }
                // Only reached when a lookup returned null, with id naming the first missing
                // child.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Runs for each bound row; the cast holds because itemViewBinder only returns
            // LanguageItemLayoutBinding.
            adapter?.itemBinder = { item, position, binding ->
                val itemBinding = binding as LanguageItemLayoutBinding
                itemBinding.countyName.text = item.languageName
                itemBinding.isLangIcon.background = item.flag

                if (item.isSelected) {
                    // Selected and unselected rows differ in background, text colour and checkbox
                    // state, so a rebind after notifyItemChanged fully redraws the highlight.
                    itemBinding.llContainer.background =
                        resources.getDrawable(R.drawable.lang_item_selected_bg)
                    itemBinding.countyName.setTextColor(getColor(R.color.black))
                } else {
                    itemBinding.llContainer.background =
                        resources.getDrawable(R.drawable.lang_item_unselected_bg)
                    itemBinding.countyName.setTextColor(getColor(R.color.color_8f94ab))
                }

                itemBinding.isLanguageSelected.isChecked = item.isSelected
                itemBinding.isLanguageSelected.setOnCheckedChangeListener(null)

                itemBinding.rootView.setOnClickListener(
                    LanguageItemClickListener(
                        this,
                        position
                    )
                )
            }

            // A grid with one column lays the languages out as a single vertical list.
            it.languageRecyclerView.layoutManager =
                GridLayoutManager(this, 1)
            it.languageRecyclerView.adapter = adapter
        }

        // 1 is a non-default kind, so this view confirms the selection and closes the screen.
        binding?.selectLanguage?.setOnClickListener(
            LanguageClickListener(
                this,
                1
            )
        )
        // defaultCode makes the navigation icon take the back path, which ends in the callback
        // that onResume registers.
        binding?.toolbar?.setNavigationOnClickListener(
            LanguageClickListener(
                this,
                defaultCode
            )
        )
        // Appends the ad handler's banner view for the LANGUAGE_PAGE key to the adsbanner
        // container.
        binding?.adsbanner?.addView(AHandler.getInstance().getBannerView(this, "LANGUAGE_PAGE"))
    }

    override fun onResume() {
        super.onResume()
        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed; the one an earlier resume added is removed first.
        backCallback?.remove()
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // No result is set on either path, so the caller gets no language code when
                    // the user leaves by back.
                    if (openedFromExtra) {
                        finishAffinity()
                    } else {
                        finish()
                    }
                }
            }.also { backCallback = it })
    }

    /**
     * The banner load outcome is ignored; the banner view was already added in onCreate.
     */
    override fun onBannerLoaded() {
    }

    override fun onBannerFailToLoad() {
    }
}
