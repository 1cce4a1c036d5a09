/*
 * Fetches interests, categories, questions, chat answers and mail-domain URLs from the server, and
 * reads grouped chat history from local preferences. Each network method takes the ApiService from
 * NetworkHelper, wraps result handling in an OnNetworkListener and hands the Call to
 * NetworkHelper.makeAPICall. The listener casts the payload, posts it to that request's
 * MutableLiveData and then runs the optional callback. The LiveData fields belong to each
 * Repository instance, so observers must hold the same instance that issues the requests.
 */
package com.example.chatgpt.retrofit.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.chatgpt.chat.model.HistoryModelData
import com.example.chatgpt.network.NetworkHelper
import com.example.chatgpt.pref.GPTPrefrence
import com.example.chatgpt.retrofit.interfaces.OnNetworkListener
import com.example.chatgpt.retrofit.request.ChatGptRequest
import com.example.chatgpt.retrofit.request.QuestionRequest
import com.example.chatgpt.retrofit.responce.ErrorResponse
import com.example.chatgpt.retrofit.responce.allmailurls.Data
import com.example.chatgpt.retrofit.responce.allmailurls.DomainUrls
import com.example.chatgpt.retrofit.responce.categoryApi.CategoryResponce
import com.example.chatgpt.retrofit.responce.chatgpt.ChatGPTResponce
import com.example.chatgpt.retrofit.responce.interestApi.InterestResponce
import com.example.chatgpt.retrofit.responce.question.QuestionResponce
import com.example.chatgpt.utils.Constants
import engine.app.fcm.GCMPreferences
import engine.app.rest.rest_utils.RestUtils
import engine.app.server.v2.DataHubConstant

/**
 * Each request posts its result to its own LiveData, and most also invoke an optional callback. A
 * failed category, question, chat or mail-URL request reaches them as a response with no data, the
 * error's message and the failure's code as its status (-1 no reply, -3 offline, else the HTTP
 * code).
 */
class Repository {

    /**
     * Changed only on success; onError below posts nothing, so a failed request leaves observers
     * with the previous value or none.
     */
    private val interestMutableLiveData = MutableLiveData<InterestResponce>()
    public suspend fun getInterestData(context: Context) {
        val apiService = NetworkHelper.getApiService()
        var listener = object : OnNetworkListener {
            override fun onSuccess(responseCode: Int, any: Any?) {
                val interestResponce = any as InterestResponce
                // Handle the data
                interestMutableLiveData.postValue(interestResponce)
            }

            override fun onError(responseCode: Int, any: Any?) {
            }

        }
        // The !! requires getApiService to return a service; a null one throws
        // NullPointerException before any request is made.
        NetworkHelper.makeAPICall(context,apiService?.getInterestData(DataHubConstant.APP_ID)!!,listener)
    }

    fun getInterestResponce(): LiveData<InterestResponce> {
        return interestMutableLiveData
    }

    /** The screens read the responses as properties too. */
    val interestResponce @JvmName("interestResponceData") get() = getInterestResponce()
    val categoryResponce @JvmName("categoryResponceData") get() = getCategoryResponce()
    val questionResponce @JvmName("questionResponceData") get() = getQuestionResponce()

    private val catMutableLiveData = MutableLiveData<CategoryResponce>()
    /**
     * Optional callbacks receive both successes and failures, so they must check the message or
     * status before using the list.
     */
    suspend fun getCategoryData(
        context: Context,
        callbacks: ((CategoryResponce) -> Unit)? = null
    ) {
        val apiService = NetworkHelper.getApiService()
        var listener = object : OnNetworkListener {
            override fun onSuccess(responseCode: Int, any: Any?) {

                Log.d("Repository", "onSuccess A14 : ")
                // The cast assumes makeAPICall delivers a CategoryResponce on success; any other
                // payload throws ClassCastException.
                val categoryResponce = any as CategoryResponce
                Log.d("Repository", "onSuccess A14 : $categoryResponce")
                // Handle the data
                catMutableLiveData.postValue(categoryResponce)
                // postValue delivers to observers later on the main thread, so this callback can
                // run before observers see the same response.
                callbacks?.invoke(categoryResponce)
            }

            override fun onError(responseCode: Int, any: Any?) {
                Log.d("Repository", "onError A14 : 000000")
                // failureMessage prefers an ErrorResponse's message and otherwise uses the
                // payload's toString, so a null payload gives the text "null"; a 404 yields status
                // "404" with an empty list.
                val failure = CategoryResponce(emptyList(), failureMessage(any), responseCode.toString())
                catMutableLiveData.postValue(failure)
                callbacks?.invoke(failure)
            }

        }
        NetworkHelper.makeAPICall(
            context,
            apiService?.getCategoryData(DataHubConstant.APP_ID)!!,
            listener
        )
    }

    fun getCategoryResponce(): LiveData<CategoryResponce> {
        return catMutableLiveData
    }

    private val questionMutableLiveData = MutableLiveData<QuestionResponce>()
    suspend fun postQuestionApi(
        questionRequest: QuestionRequest,
        context: Context,
        callbacks: ((QuestionResponce) -> Unit)? = null
    ) {
        val apiService = NetworkHelper.getApiService()
        var listener = object : OnNetworkListener {
            override fun onSuccess(responseCode: Int, any: Any?) {
                val questionResponce = any as QuestionResponce
                // Handle the data
                questionMutableLiveData.postValue(questionResponce)
                callbacks?.invoke(questionResponce)
            }

            override fun onError(responseCode: Int, any: Any?) {
                val failure = QuestionResponce(emptyList(), failureMessage(any), responseCode.toString())
                questionMutableLiveData.postValue(failure)
                callbacks?.invoke(failure)
            }

        }
        NetworkHelper.makeAPICall(
            context,
            apiService?.postQuestionApi(questionRequest)!!,
            listener
        )
    }

    fun getQuestionResponce(): LiveData<QuestionResponce> {
        return questionMutableLiveData
    }

    private val chatGptMutableLiveData = MutableLiveData<ChatGPTResponce>()
    suspend fun postChatGPTApi(
        gptRequest: ChatGptRequest,
        context: Context,
        responseCall: ((ChatGPTResponce) -> Unit)? = null
    ) {
        // Fills device and app fields on the caller's own request object before sending, so the
        // caller sees these values overwritten afterwards.
        gptRequest.version = RestUtils.getVersion(context)
        gptRequest.launchcount = RestUtils.getAppLaunchCount()
        gptRequest.country = RestUtils.getCountryCode(context)
        // The os field is always sent as "1", whatever the caller set.
        gptRequest.os = "1"
        gptRequest.unique_id = GCMPreferences(context).getUniqueId()
        // The API count is sent as a decimal string.
        gptRequest.count = GCMPreferences(context).getAPICount().toString()
        Log.d("TAG", "postChatGPTApi: ${gptRequest.toString()}")
        val apiService = NetworkHelper.getApiService()
        var listener = object : OnNetworkListener {
            override fun onSuccess(responseCode: Int, any: Any?) {
                val chatGPTResponce = any as ChatGPTResponce
                // Handle the data
                chatGptMutableLiveData.postValue(chatGPTResponce)
                responseCall?.invoke(chatGPTResponce)
            }

            override fun onError(responseCode: Int, any: Any?) {
                // A failure puts an empty string in the first field rather than null, next to the
                // error message and status.
                val failure = ChatGPTResponce("", failureMessage(any), responseCode.toString())
                chatGptMutableLiveData.postValue(failure)
                responseCall?.invoke(failure)
            }

        }
        NetworkHelper.makeAPICall(context, apiService?.postGPTApi(gptRequest)!!, listener)
    }

    fun getChatGPTResponce(): LiveData<ChatGPTResponce> {
        return chatGptMutableLiveData
    }

    /**
     * Keys are group indexes from 0 upward in reading order; each value holds one run of entries.
     */
    private val chatHistoryMutableLiveData: MutableLiveData<HashMap<Int, ArrayList<HistoryModelData>>> =
        MutableLiveData<HashMap<Int, ArrayList<HistoryModelData>>>()

    fun getChatHistoryData(
        context: Context,
        callbacks: ((HashMap<Int, ArrayList<HistoryModelData>>) -> Unit)? = null
    ) {

        // Read synchronously from preferences; this method does no network work and does not
        // suspend.
        val finalChatHistoryList = GPTPrefrence(context).getHistoryData()

        println("m galler final list is here image asdf " + finalChatHistoryList?.size)

        // Seeding with the current time lets leading entries that isSameDate matches against now
        // fill group 0.
        var dateHolder = System.currentTimeMillis().toString()

        var finalSplitedList = HashMap<Int, ArrayList<HistoryModelData>>()

        var tempHistoryList = ArrayList<HistoryModelData>()

        var historyList = ArrayList<HistoryModelData>()

        var count = 0;
        // Group consecutive entries that share a date, one map entry per group
        if (!finalChatHistoryList.isNullOrEmpty() && finalChatHistoryList.size > 0) {
            // Each entry is compared with the date that opened the current group, and a mismatch
            // closes that group and opens a new one. Example with dates D1, D1, D2, none matching
            // now: i=0 stores empty group 0 and starts [e0]; i=1 appends e1; i=2 stores [e0, e1]
            // as group 1; the last step stores [e2] as group 2.
            for (i in 0..finalChatHistoryList.lastIndex) {
                if (Constants.isSameDate(dateHolder, finalChatHistoryList[i].date)) {
                    tempHistoryList.add(finalChatHistoryList[i])
                    historyList.add(finalChatHistoryList[i])
                } else {
                    // If the first entry does not match now, key 0 gets an empty list, so
                    // observers must tolerate empty groups.
                    finalSplitedList[count] = tempHistoryList
                    tempHistoryList = arrayListOf()
                    tempHistoryList.add(finalChatHistoryList[i])
                    dateHolder = finalChatHistoryList[i].date
                    count += 1
                }
                // The final open group is only written here; without this check the last run would
                // be lost.
                if (i == finalChatHistoryList.lastIndex) {
                    finalSplitedList[count] = tempHistoryList
                }
            }
        }
        println("here is the final size  " + historyList.size)
        println("here is the final size  " + tempHistoryList.size)
        // Empty or missing history still produces an empty map for both callback and LiveData. The
        // callback runs first, on the caller's thread.
        callbacks?.invoke(finalSplitedList)
        chatHistoryMutableLiveData.postValue(finalSplitedList)
    }

    fun getChatHistoryLiveData(): LiveData<HashMap<Int, ArrayList<HistoryModelData>>> {
        return chatHistoryMutableLiveData
    }

    /**
     * Results reach only the callback; nothing is posted to LiveData. A failure brings the built-in
     * URLs of Data.
     */
    suspend fun getAllMailUrls(context: Context, callbacks: ((DomainUrls) -> Unit)){
        val apiService = NetworkHelper.getApiService()
        var listener = object : OnNetworkListener {
            override fun onSuccess(responseCode: Int, any: Any?) {
                val domainUrls = any as DomainUrls
                callbacks.invoke(domainUrls)
            }

            override fun onError(responseCode: Int, any: Any?) {
                // Same failure message and status string as the other requests, wrapped around a
                // default Data().
                callbacks.invoke(DomainUrls(Data(), failureMessage(any), responseCode.toString()))
            }

        }
        NetworkHelper.makeAPICall(
            context,
            apiService?.getDomainUrls()!!,
            listener
        )
    }

    /** The server's error message, or the network helper's text for a failure with no error body. */
    private fun failureMessage(any: Any?) = (any as? ErrorResponse)?.message ?: any.toString()

}
