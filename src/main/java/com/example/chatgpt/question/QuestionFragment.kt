/*
 * Shows the questions for one interest category as a tappable list and sends the user to a chat
 * screen for the question picked. onCreateView checks each required view by hand and builds the
 * binding. onViewCreated then gets the view model, starts the shimmer and posts a question
 * request. Its callback saves the returned data as JSON under selected_dynamic_question, fills the
 * RecyclerView and shows or hides the no-data text. Taps on items return through
 * onForYouItemClicked, which picks a static or dynamic chat destination from the item's type. The
 * generate button opens the AI chat.
 */
package com.example.chatgpt.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.example.chatgpt.MainApplicationGPT
import com.example.chatgpt.R
import com.example.chatgpt.adapter.QuestionAdapter
import com.example.chatgpt.base.BaseFragment
import com.example.chatgpt.databinding.QuestionLayoutBinding
import com.example.chatgpt.factory.GPTViewModelFactory
import com.example.chatgpt.pref.GPTPrefrence
import com.example.chatgpt.retrofit.interfaces.AiItemClickListener
import com.example.chatgpt.retrofit.interfaces.ForYouClickListener
import com.example.chatgpt.retrofit.request.QuestionRequest
import com.example.chatgpt.retrofit.responce.question.QuestionData
import com.example.chatgpt.viewmodel.GptViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson

import engine.app.server.v2.DataHubConstant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuestionFragment : BaseFragment(), AiItemClickListener, View.OnClickListener,
    ForYouClickListener {
    lateinit var binding: QuestionLayoutBinding
    /**
     * Replaced by each response's data; the adapter keeps the list it was constructed with.
     */
    var questionList: List<QuestionData>? = null
    var adapter: QuestionAdapter? = null
    lateinit var gptViewModel: GptViewModel


    override fun onItemClicked(view: View?, position: Int) {

    }

    override fun onClick(view: View?) {
        if (view != null) {
            // Only the generate button is handled; its listener is set at the end of
            // onViewCreated.
            if (view.id == R.id.email_generate_btn){
                Navigation.findNavController(view)
                    .navigate(R.id.ai_chat_navigation, null)
                showAd("QUESTION_FRAG_")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // the container itself.
        val view = inflater.inflate(R.layout.question_layout, container, false)
        // Every view of the layout must exist; the first missing one is reported by name
        var id = R.id.div_one
        // div_one is only checked for presence; the binding built below holds no reference to it.
        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
            id = R.id.email_generate_btn
            val emailGenerateBtn = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (emailGenerateBtn != null) {
                id = R.id.foryouRecyclerView
                val foryouRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (foryouRecyclerView != null) {
                    id = R.id.ll_email_generate_btn_container
                    val llEmailGenerateBtnContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
                    if (llEmailGenerateBtnContainer != null) {
                        id = R.id.no_data_found
                        val noDataFound = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (noDataFound != null) {
                            id = R.id.shimmer_layout
                            val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, id)
                            if (shimmerLayout != null) {
                                // The root must be a ConstraintLayout; otherwise this cast throws
                                // ClassCastException instead of the missing-view error.
                                binding = QuestionLayoutBinding(
                                    view as ConstraintLayout,
                                    emailGenerateBtn,
                                    foryouRecyclerView,
                                    llEmailGenerateBtnContainer,
                                    noDataFound,
                                    shimmerLayout

                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last view looked up. A missing shimmer_layout, for example, gives a
        // message with that view's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the observers that were registered with this view's lifecycle owner on the
        // repository's question data.
        gptViewModel.repository.getQuestionResponce().removeObservers(viewLifecycleOwner)
    }


    override fun onItemSelected() {

    }


    override fun onForYouItemClicked(
        type: String,
        mainQuestion: String,
        question: String?,
        position: Int,
    ) {
        // type is matched with contains, not equality. A type that holds both words runs both
        // branches and asks for two ads; one that holds neither does nothing.
        if (type.contains("static")) {
            val args = Bundle()
            args.putString("client_string", question);
            args.putString("main_string", mainQuestion);
            // If the view is already gone, no navigation happens, but the ad below is still
            // requested.
            view?.let {
                Navigation.findNavController(it)
                    .navigate(R.id.ai_nav_static_chat, args)
            }
            showAd("QUESTION_FRAG_")
        }
        if (type.contains("dynamic")) {
            val args = Bundle()
            args.putInt("item_position", position);
            args.putString("item_main_Question", mainQuestion);
            args.putString("item_Question", question);
            view?.let {
                Navigation.findNavController(it)
                    .navigate(R.id.ai_dynamic_chat, args)
            }
            showAd("QUESTION_FRAG_")

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The category id comes from the navigation arguments; without one, the request goes out
        // with an empty cat_id list.
        val cat_id = arguments?.getString("cat_ids")
        // The hosting activity's application must be a MainApplicationGPT; a missing activity also
        // makes this cast throw.
        val application = activity?.application as MainApplicationGPT
        val repository = application.getRepository()
        // Scoped to this fragment, so the same GptViewModel comes back across configuration
        // changes. The factory is used only when no instance exists yet.
        gptViewModel = ViewModelProvider(
            this,
            GPTViewModelFactory(

                repository
            )
        )[GptViewModel::class.java]
        binding.shimmerLayout.startShimmer()
        val list: MutableList<String> = ArrayList()
        if (cat_id != null) {
            list.add(cat_id);
        }

        // Runs on the IO dispatcher. The qualified name calls the fragment's own repository
        // property, not the local one above, and a null there sends no request. If the fragment
        // has no context when the arguments are built, the coroutine returns without calling the
        // API.
        lifecycleScope.launch(Dispatchers.IO) {
            this@QuestionFragment.repository?.postQuestionApi(
                questionRequest = QuestionRequest(
                    app_id = DataHubConstant.APP_ID,
                    cat_id = list
                ),
                context ?: return@launch, callbacks = {
                    context?.let { con ->
                        val gptPrefrence = GPTPrefrence(con)
                        // Written straight through the preference editor;
                        // GPTPrefrence.getSelectedDynamicQuestion reads the same key back as a
                        // List<QuestionData>. The whole block is skipped if the fragment has lost
                        // its context.
                        val gson = Gson()
                        val json = gson.toJson(it.data)
                        gptPrefrence.editor.putString("selected_dynamic_question", json)
                        gptPrefrence.editor.commit()

                        questionList = it.data
                        val layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                        // The adapter is made only once per fragment instance. Later responses
                        // update questionList, but the adapter keeps the first list it was given.
                        if (adapter == null) {
                            adapter = QuestionAdapter(
                                context ?: requireContext(),
                                questionList!!,
                                this@QuestionFragment
                            )
                        }
                        binding.foryouRecyclerView.layoutManager = layoutManager
                        binding.foryouRecyclerView.adapter = adapter

                        // An empty list leaves the RecyclerView with no rows and shows the no-data
                        // text; any item hides that text.
                        if (questionList!!.isNotEmpty()) {
                            binding.noDataFound.visibility = View.GONE
                        } else {
                            binding.noDataFound.visibility = View.VISIBLE
                        }
                    }

                }
            )
        }

        binding.emailGenerateBtn.setOnClickListener(this)
    }

}
