/*
 * Hosts one of three screens in a single container: an instruction page, an image result with a
 * crop editor, or an AI chat. onCreate picks the screen from intent flags. Fragments call back
 * through the two listener interfaces to swap the container, show loading state and hand up the
 * chat history. Each swap starts a fresh transaction, stored in fragmentTransaction. The chat
 * history is written to the database on each pause by chained background jobs, and local
 * broadcasts from the chat start voice search or a camera scan whose result comes back through
 * cameraLauncher.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.application.appsrc.R
import com.example.chatgpt.chat.model.Message
import com.example.chatgpt.chat.ui.ChatFragment
import com.example.chatgpt.interfaces.OnChatListener
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R as AppR
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.DatabaseProvider
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model.HistoryModel
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ActivityResultBinding
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces.OnFragmentChangeListener
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.CropFragment
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.InstructionFragment
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.ResultFragment
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.helper.SingletonList
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.hideView
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.saveBitmap
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils.showView

import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The activity implements both listener interfaces itself, so each fragment it creates is given
 * this activity as its callback target.
 */
class ResultActivity : BaseActivity(), OnFragmentChangeListener, OnChatListener {

    /**
     * Built only on the image path in onCreate; showResultFragment and onBitmapChanged reuse this
     * same instance, so they need it set first.
     */
    private lateinit var resultFragment: ResultFragment
    private lateinit var cropFragment: CropFragment
    private lateinit var chatFragment: ChatFragment

    private lateinit var fragmentManager: FragmentManager
    /**
     * Reassigned to a new transaction before each commit, because a committed transaction cannot
     * be committed again.
     */
    private lateinit var fragmentTransaction: FragmentTransaction
    /**
     * Set only on the image path. onRetake and onBitmapChanged read it, and onPause reads
     * it for camera chats.
     */
    private lateinit var croppedFilePath: String
    /**
     * The uncropped image: the crop editor opens on it, and onRetake deletes it together with the
     * cropped file.
     */
    private lateinit var originalFilePath: String
    private lateinit var voiceSearchBroadCastReceiver: VoiceBroadCastReceiver
    /**
     * Decides what back does on the result screen and whether saved history rows carry the two
     * image paths.
     */
    private var isFromCameraPage: Boolean = false
    /**
     * When true, onPause skips saving; it is also forwarded to ResultFragment in its arguments.
     */
    private var isEditImageHistoryItem: Boolean = false
    private lateinit var dbProvider: DatabaseProvider

    lateinit var chatHistoryList: ArrayList<Message>
    private lateinit var binding: ActivityResultBinding
    var isChatStarted = false

    companion object {
        private const val permissionIndex = 0
    }

    /**
     * Declared as a property initializer so it is registered before the activity starts, as the
     * Activity Result API requires. A question that voice search returns goes on to the chat.
     */
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // Relays the returned text as a local broadcast instead of calling the chat
                // fragment directly; a missing extra is forwarded as null.
                val intent = Intent("INTENT_VOICE_SEARCH_RECEIVER")
                intent.putExtra("RESULT_VOICE_SEARCH", result.data?.getStringExtra("RESULT_VOICE_SEARCH"))
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }
    )

    /** The history row this chat is kept in, once saved (0 before), and the last save, which the next waits for. */
    private var historyId = 0L
    private var historyJob: Job? = null

    /**
     * Keeps a reference to the chat's own list, not a copy, so messages added later are what
     * onPause sees and saves.
     */
    override fun onHistoryLoaded(chatList: ArrayList<Message>) {
        Log.d("TAG", "forSavingCheck: >>> callback >> ${chatList.size}  $chatList ")
        chatHistoryList = chatList
    }

    /**
     * Clearing before finish means the pause that follows finds an empty list and saves nothing;
     * because the list is shared, this also empties the chat's list.
     */
    override fun onClearChat() {
        chatHistoryList.clear()
        finish()
    }

    override fun onFinish() {
        isChatStarted = true
    }

    /**
     * Does not call super; handleBackNavigation decides per fragment whether the activity closes.
     */
    override fun onBackPressed() {
        handleBackNavigation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One receiver serves both actions, and onReceive tells them apart by action; being local,
        // it gets only in-process broadcasts, and onDestroy unregisters it.
        voiceSearchBroadCastReceiver = VoiceBroadCastReceiver(this@ResultActivity)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(voiceSearchBroadCastReceiver, IntentFilter("SHOW_VOICE_SEARCH_ACTIVITY"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(voiceSearchBroadCastReceiver, IntentFilter("SHOW_SCAN_SEARCH_ACTIVITY"))

        binding.adsbanner.addView(AHandler.getInstance().getBannerView(this, "RESULT_ACTI_"))

        // Checked in order: the instruction flag wins over the chat flag, and if neither is set
        // the image path runs.
        val fromInstruction = intent.getBooleanExtra("FOR_INSTRUCTION", false)
        val fromChatAi = intent.getBooleanExtra("FOR_CHAT_AI", false)
        // The AI writing assistant's draft hands its question on as "question".
        val questionText = intent.getStringExtra("FOR_CHAT_AI_QUESTION") ?: intent.getStringExtra("question")
        isFromCameraPage = intent.getBooleanExtra("IS_FROM_CAMERA_PAGE", false)
        dbProvider = DatabaseProvider.getInstance(this)
        SingletonList.getInstance()
        GCMPreferences(this)

        chatHistoryList = ArrayList()
        fragmentManager = supportFragmentManager
        // This first transaction is committed by whichever branch below runs.
        fragmentTransaction = fragmentManager.beginTransaction()

        if (fromInstruction) {
            binding.adsbanner.visibility = View.GONE
            binding.toolbar.setTitle(resources.getString(R.string.result))
            binding.tvTitle.visibility = View.GONE
            fragmentTransaction.add(AppR.id.container, InstructionFragment())
            fragmentTransaction.commit()
        } else if (fromChatAi) {
            val bundle = Bundle()
            bundle.putString("ASK_QUESTION_WITH_AI", questionText)
            showChatFragment(bundle)
        } else {
            // Dispatchers.Main posts the block rather than running it in place, so the image
            // fields and resultFragment are set only after onCreate returns.
            lifecycleScope.launch(Dispatchers.Main) {
                // Missing extras become empty strings, so these lateinit fields are always
                // initialised on this path.
                croppedFilePath = intent.getStringExtra("FOR_CROPPED_FILEPATH") ?: ""
                originalFilePath = intent.getStringExtra("FOR_ORIGINAL_FILEPATH") ?: ""
                isEditImageHistoryItem =
                    intent.getBooleanExtra("EDIT_IMAGE_HISTORY_ITEM", false)

                binding.toolbar.setTitle(resources.getString(R.string.result))
                binding.tvTitle.visibility = View.GONE
                binding.adsbanner.visibility = View.VISIBLE
                resultFragment = ResultFragment(this@ResultActivity)
                val bundle = Bundle()
                bundle.putString("FOR_BUNDLE_FILEPATH", croppedFilePath)
                bundle.putBoolean("EDIT_IMAGE_HISTORY_ITEM", isEditImageHistoryItem)
                resultFragment.arguments = bundle
                fragmentTransaction.add(AppR.id.container, resultFragment)
                fragmentTransaction.commit()
            }
        }

        // One listener class handles the toolbar navigation and the clear-chat button, told apart
        // by the integer passed in.
        binding.toolbar.setNavigationOnClickListener(ResultActionListener(this, 0))
        binding.clearChat.setOnClickListener(ResultActionListener(this, 1))
    }

    /**
     * The title changes before the try block, so it changes even if building or committing the
     * fragment fails; a failure is only logged and the container keeps its old content.
     */
    fun showChatFragment(bundle: Bundle?) {
        binding.toolbar.setTitle(resources.getString(R.string.ask_to_ai_bot))
        binding.tvTitle.visibility = View.GONE
        try {
            binding.adsbanner.visibility = View.VISIBLE
            // A new ChatFragment replaces whatever the container holds on every call; the bundle,
            // when given, becomes its arguments.
            chatFragment = ChatFragment.newInstance(null, false, this)
            if (bundle != null) {
                chatFragment.arguments = bundle
            }
            // A new transaction is needed here because the one begun in onCreate may already have
            // been committed.
            fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(AppR.id.container, chatFragment, null)
            fragmentTransaction.commit()
        } catch (e: Exception) {
            Log.e("TAG", "exception: ${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(voiceSearchBroadCastReceiver)
    }

    /**
     * For example, on the result screen from the camera, onRetake deletes both files and finishes.
     * From elsewhere, the edit-page broadcast goes out and the files stay. Crop returns to the
     * result without saving. Chat returns RESULT_OK with the incoming intent. An empty container
     * does nothing.
     */
    fun handleBackNavigation() {
        val fragment = fragmentManager.findFragmentById(AppR.id.container)
        if (fragment is InstructionFragment) {
            finish()
        } else if (fragment is ResultFragment) {
            if (isFromCameraPage) {
                onRetake()
            } else {
                val intent = Intent("IS_EDIT_IMAGE_PAGE")
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                finish()
            }
        } else if (fragment is CropFragment) {
            showResultFragment()
        } else if (fragment is ChatFragment) {
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Saves only while the chat fragment shows, the history is non-empty, and the chat did not
     * come from editing a history item. The first such pause inserts the chat's history row, and
     * later ones update that row.
     */
    override fun onPause() {
        super.onPause()
        val currentFragment = fragmentManager.findFragmentById(AppR.id.container)
        if (currentFragment is ChatFragment) {
            if (chatHistoryList.size != 0) {
                Log.d("TAG", "chaeck 11211: >> $isEditImageHistoryItem")
                if (!isEditImageHistoryItem) {
                    // Snapshot the list so messages the chat adds after this pause do not change
                    // what this save writes.
                    val messages = ArrayList(chatHistoryList)
                    // Each save joins the previous one before running, so the first insert has
                    // stored historyId before a later pause tries to update. Example: the first
                    // pause inserts and gets row 7; the second waits, then updates row 7.
                    val previousSave = historyJob
                    historyJob = CoroutineScope(Dispatchers.Default).launch {
                        previousSave?.join()
                        async{
                            val historyModel = if (isFromCameraPage) {
                                Log.d("TAG", "forSavingCheck >> cropped ${chatHistoryList.size}  $chatHistoryList")
                                HistoryModel(croppedFilePath, originalFilePath, System.currentTimeMillis(), messages, false, false)
                            } else {
                                HistoryModel(null, null, System.currentTimeMillis(), messages, false, false)
                            }
                            val dao = dbProvider.database?.getDao()
                            // If no DAO is available, historyId stays 0 and the next pause tries
                            // an insert again.
                            if (historyId == 0L) historyId = dao?.insertHistory(historyModel) ?: 0L
                            else dao?.updateHistory(historyId.toInt(), System.currentTimeMillis(), messages)
                        }.await()
                    }
                }
            }
        }
    }

    /**
     * Turns the chat's two local broadcasts into launches from the activity it holds.
     */
    class VoiceBroadCastReceiver(private val activity: ResultActivity?) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The chat stays while voice search runs, and the question it returns comes back
            // through cameraLauncher.
            if (intent?.action == "SHOW_VOICE_SEARCH_ACTIVITY") {
                val intentToVoiceSearchActi = Intent(activity, VoiceSearchActivity::class.java)
                intentToVoiceSearchActi.putExtra("FOR_CHAT_VOICE_SEARCH", true)
                activity?.cameraLauncher?.launch(intentToVoiceSearchActi)
            }

            // The scan path checks permission first; if a request is needed, its answer arrives in
            // onRequestPermissionsResult.
            if (intent?.action == "SHOW_SCAN_SEARCH_ACTIVITY" && activity != null) {
                if (activity.needsPermission()) {
                    activity.requestPermission()
                } else {
                    activity.launchCameraScan()
                }
            }
        }
    }

    /**
     * Shows the progress overlay with a loading banner and the given text; the banner container is
     * emptied first so repeated calls do not stack banners.
     */
    override fun onMessage(message: String) {
        binding.progressBar.visibility = View.VISIBLE
        binding.adProgressBanner.removeAllViews()
        val loadingBanner = AHandler.getInstance().getLoadingBannerView(
            this, "ResultActivityWhileGenerate"
        )
        binding.adProgressBanner.addView(loadingBanner)
        binding.tvGenerate.text = message
        // A TextView runs a marquee only while selected, which lets long text scroll.
        binding.tvGenerate.isSelected = true
        binding.shimmerOnInapp.startShimmer()
        binding.llInapp.setOnClickListener(ResultActionListener(this@ResultActivity, 2))
    }

    /**
     * Toggles only the progress bar; the banner, text and shimmer set by onMessage are left as
     * they are.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.showView()
        } else {
            binding.progressBar.hideView()
        }
    }

    /**
     * The crop editor opens on the original image, not the cropped one, so each edit re-crops from
     * the full picture.
     */
    override fun onEditImage() {
        binding.toolbar.setTitle(resources.getString(R.string.crop))
        binding.tvTitle.visibility = View.GONE
        binding.adsbanner.visibility = View.VISIBLE
        val bundle = Bundle()
        bundle.putString("FOR_BUNDLE_FILEPATH", originalFilePath)
        cropFragment = CropFragment(this)
        cropFragment.arguments = bundle
        fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(AppR.id.container, cropFragment, null)
        fragmentTransaction.commit()
    }

    /**
     * Overwrites the cropped file with the edited bitmap, then points the existing result fragment
     * at the saved path before showing it again.
     */
    override fun onBitmapChanged(bitmap: Bitmap) {
        val savedFile = saveBitmap(this@ResultActivity, bitmap, File(croppedFilePath))
        val bundle = Bundle()
        bundle.putString("FOR_BUNDLE_FILEPATH", savedFile.absolutePath)
        bundle.putBoolean("EDIT_IMAGE_HISTORY_ITEM", isEditImageHistoryItem)
        resultFragment.arguments = bundle
        showResultFragment()
    }

    /**
     * Reuses the same resultFragment instance, so it keeps the arguments last set by onCreate or
     * onBitmapChanged.
     */
    fun showResultFragment() {
        binding.adsbanner.visibility = View.VISIBLE
        binding.toolbar.setTitle(resources.getString(R.string.result))
        binding.tvTitle.visibility = View.GONE
        fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(AppR.id.container, resultFragment, null)
        fragmentTransaction.commit()
    }

    /**
     * Deletion runs in the background and finish does not wait for it.
     */
    override fun onRetake() {
        CoroutineScope(Dispatchers.Default).launch {
            File(croppedFilePath).delete()
            File(originalFilePath).delete()
        }
        finish()
    }

    /**
     * The chat title set here is replaced by the title showChatFragment sets.
     */
    override fun onAskQuestion(question: String) {
        AHandler.getInstance().showFullAds(this, "CAM_CLICK", "default")
        binding.toolbar.setTitle(resources.getString(R.string.chat_ai))
        binding.tvTitle.visibility = View.GONE
        val bundle = Bundle()
        bundle.putString("ASK_QUESTION_WITH_AI", question)
        showChatFragment(bundle)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reacts only to request code 1011; an empty result, as from a cancelled request, is
        // ignored.
        if (requestCode == 1011 && !grantResults.isEmpty()) {
            // permissionIndex is 0, the index of the only permission requested.
            if (grantResults[permissionIndex] == PackageManager.PERMISSION_GRANTED)
                launchCameraScan()
            else onCameraRefused()
        }
    }

    /**
     * Starts the camera through cameraLauncher and then finishes this activity at once.
     */
    fun launchCameraScan() {
        val intentToCameraActi = Intent(this@ResultActivity, CameraActivity::class.java)
        cameraLauncher.launch(intentToCameraActi)
        intent.putExtra("FOR_CHAT_VOICE_SEARCH", true)
        AHandler.getInstance().showFullAds(this, "MAIN_ACTI_", "scan_question")
        finish()
    }
}
