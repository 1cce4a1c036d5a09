/*
 * Shows a screen of content categories and, when interests have been saved in preferences, a "for
 * you" list of questions fetched for them. onViewCreated builds the view model, starts the
 * shimmer, and on a background coroutine asks the repository for category data and then for
 * questions matching the saved interest ids. Results return to the main thread as CategoryUiTask
 * and NoDataVisibilityTask runnables, which write into binding. Button clicks, list item callbacks
 * and the back press either navigate or close the activity, and each navigation is followed by an
 * ad.
 */
package com.example.chatgpt.category

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.example.chatgpt.MainApplicationGPT
import com.example.chatgpt.R
import com.example.chatgpt.base.BaseFragment
import com.example.chatgpt.databinding.CategoriesLayoutBinding
import com.example.chatgpt.factory.GPTViewModelFactory
import com.example.chatgpt.pref.GPTPrefrence
import com.example.chatgpt.retrofit.interfaces.CatItemClickListener
import com.example.chatgpt.retrofit.interfaces.ForYouClickListener
import com.example.chatgpt.retrofit.request.QuestionRequest
import com.example.chatgpt.retrofit.responce.question.QuestionData
import com.example.chatgpt.viewmodel.GptViewModel
import com.google.gson.Gson
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.Slave
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryFragment : BaseFragment(), View.OnClickListener, ForYouClickListener,
    CatItemClickListener {
    /**
     * Assigned in onViewCreated and read again in onDestroyView, so both need the view to have
     * been created.
     */
    lateinit var gptViewModel: GptViewModel
    /**
     * Assigned in onCreateView; the runnable tasks read it from outside this class, so they must
     * only run after inflation.
     */
    lateinit var binding:CategoriesLayoutBinding
    public override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = CategoriesLayoutBinding.inflate(layoutInflater,viewGroup,false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the application to be MainApplicationGPT; its repository is what the
        // factory hands to the view model.
        val appRepository = (activity?.application as MainApplicationGPT).repository
        val factory = GPTViewModelFactory(appRepository)
        // Scoped to this fragment, so the provider returns the same GptViewModel instance while
        // the fragment's view model store lives.
        gptViewModel = ViewModelProvider(this, factory)[GptViewModel::class.java]
        binding.shimmerLayout.startShimmer()
        // The for-you section is hidden only when Slave.ETC_2 equals "1" and is shown for every
        // other value.
        if (Slave.ETC_2 == "1") {
            binding.forYouSection.visibility=View.GONE
        }else{
            binding.forYouSection.visibility= View.VISIBLE
        }

        // Network work runs on the IO dispatcher, and each view update is posted back with
        // runOnUiThread because views may only be touched on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            repository?.let { repo ->
                val context = context ?: return@launch
                repo.getCategoryData(context) {
                    Log.d("CategoryFragment", "onCreateView A14 : $it")
                    // If the activity is already gone, the result is dropped without updating any
                    // view.
                    activity?.runOnUiThread(CategoryUiTask(this@CategoryFragment,it))
                }
            }

            // Load the "for you" questions only after the categories request has finished
            lifecycleScope.launch(Dispatchers.IO) {
                val context = context ?: return@launch
                val gptPrefrence = GPTPrefrence(context)
                val interestCatID = gptPrefrence.selectedInterestCatIds
                // With no saved interest ids the no-data view is shown (code 1) and no request is
                // made; otherwise it is hidden (code 0) before the request.
                if (!interestCatID.isNullOrEmpty()) {
                    activity?.runOnUiThread(NoDataVisibilityTask(this@CategoryFragment,0))
                    repository?.postQuestionApi(QuestionRequest(DataHubConstant.APP_ID, interestCatID),context) {
                        val gson = Gson()
                        val dynamicList: List<QuestionData> = it.data
                        val json = gson.toJson(dynamicList)
                        val editor = gptPrefrence.editor
                        // Caches the returned question list as JSON under
                        // "selected_dynamic_question"; commit writes synchronously, which is
                        // acceptable here on the IO thread.
                        editor.putString("selected_dynamic_question",json)
                        editor.commit()
                        // Passing the response first selects CategoryUiTask's question
                        // constructor.
                        activity?.runOnUiThread(CategoryUiTask(it,this@CategoryFragment))
                    }
                }else{
                    activity?.runOnUiThread(NoDataVisibilityTask(this@CategoryFragment,1))
                }
            }
        }
        binding.ivBack.visibility = View.VISIBLE
        binding.ivBack.setOnClickListener(this)
        binding.tvChangeInterest.setOnClickListener(this)
        binding.emailGenerateBtn.setOnClickListener(this)
        binding.ivChatHistory.setOnClickListener(this)
    }


    /**
     * Dispatches on the clicked view's id; a null view or an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // The back icon finishes the whole activity rather than popping the navigation
                // stack.
                R.id.iv_back -> activity?.finish()
                R.id.iv_chat_history -> {
                    Navigation.findNavController(v).navigate(R.id.ai_chat_history, null)
                    showAd("CATEGORIES_FRAG_")
                }

                R.id.email_generate_btn -> {
                    Navigation.findNavController(v).navigate(R.id.ai_chat_navigation, null)
                    showAd("CATEGORIES_FRAG_")
                }

                R.id.tv_change_interest -> {
                    val bundle = Bundle()
                    // The flag tells the interest screen that it was opened from this screen.
                    bundle.putBoolean("isFromCategory", true)
                    Navigation.findNavController(v).navigate(R.id.ai_mail_navigation, bundle)
                    showAd("CATEGORIES_FRAG_")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears observers of both repository responses that were registered with this view
        // lifecycle, so they do not outlive the view.
        gptViewModel.repository.categoryResponce.removeObservers(viewLifecycleOwner)
        gptViewModel.repository.questionResponce.removeObservers(viewLifecycleOwner)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it only intercepts back presses
        // while the fragment is at least started, and then finishes the activity.
        val callback:OnBackPressedCallback  = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                System.out.println("HomeFragment.handleOnBackPressed hello back pressed")
                activity?.finish()
            }
        }
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, callback)
    }

    override fun onForYouItemClicked(
        type: String,
        mainString: String,
        clientString: String?,
        position: Int
    ) {
        // Both checks match on substrings and run independently, so a type such as "static_item"
        // opens the static chat with the client and main strings.
        if (type.contains("static")) {
            val bundle = Bundle()
            bundle.putString("client_string", clientString)
            bundle.putString("main_string", mainString)
            view?.let { Navigation.findNavController(it).navigate(R.id.ai_nav_static_chat,bundle) }
            showAd("CATEGORIES_FRAG_")
        }
        // Dynamic items also pass their list position so the destination can locate the question.
        if (type.contains("dynamic")) {
            val bundle = Bundle()
            bundle.putInt("item_position", position)
            bundle.putString("item_main_Question", mainString)
            bundle.putString("item_Question", clientString)
            view?.let { Navigation.findNavController(it).navigate(R.id.ai_dynamic_chat,bundle)  }
            showAd("CATEGORIES_FRAG_")
        }
    }

    /**
     * Opens the question list for the tapped category.
     */
    override fun onCatItemClicked(catId: Int) {
        val bundle = Bundle()
        // Sends the category id as text under "cat_ids", so id 3 becomes "3".
        bundle.putString("cat_ids", catId.toString())
        view?.let { Navigation.findNavController(it).navigate(R.id.ai_question_navigation,bundle) }
        showAd("CATEGORIES_FRAG_")
    }

}
