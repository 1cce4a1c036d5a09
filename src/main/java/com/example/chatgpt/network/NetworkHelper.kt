/*
 * Runs Retrofit calls behind one shared progress dialog and hands each result to an
 * OnNetworkListener. makeAPICall checks connectivity, counts the request, shows the dialog if none
 * is open and enqueues the call. Both callbacks first call dismissProgressDialog. They then report
 * a success with its code and body, an HTTP error with a parsed ErrorResponse, or a transport
 * failure. activeRequests and progressDialog are shared by all callers, so the dialog stays up
 * until the last running request ends. The init block makes sure the shared ApiService exists once
 * this object is first used.
 */
package com.example.chatgpt.network

import android.app.Dialog
import android.content.Context

import com.example.chatgpt.R
import com.example.chatgpt.retrofit.interfaces.ApiService
import com.example.chatgpt.retrofit.interfaces.OnNetworkListener
import com.example.chatgpt.retrofit.responce.ErrorResponse
import com.google.gson.Gson

import engine.app.serviceprovider.Utils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NetworkHelper {

    // Shared ApiService, created once through RetrofitAPIClient
    fun getApiService(): ApiService? = RetrofitAPIClient.apiService



    // Progress Dialog Management
    var progressDialog: Dialog? = null
    /**
     * Counts requests that were enqueued and have not been answered. With two calls the count
     * rises to 2. The first answer drops it to 1 and leaves the dialog open; the second drops it
     * to 0 and closes the dialog.
     */
    var activeRequests = 0

    init {
        if (RetrofitAPIClient.apiService == null) {
            // The value is checked again under the lock, so this block builds the service at most
            // once even if two threads reach it together.
            synchronized(RetrofitAPIClient::class.java) {
                if (RetrofitAPIClient.apiService == null) {
                    RetrofitAPIClient.apiService = RetrofitAPIClient.createApiService()
                }
            }
        }
    }


    fun dismissProgressDialog() {
        // Decrements before anything else, so the dialog stays open while any other request is
        // still running.
        if (--activeRequests > 0) return
        try {
            progressDialog?.takeIf { it.isShowing }?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        progressDialog = null
    }

    // Main API Call Function
    fun <T> makeAPICall(
        context: Context,
        call: Call<T>,
        listener: OnNetworkListener
    ) {
        if (!Utils.isNetworkAvailable(context)) {
            // Fails at once with code -3 and the text "null". This happens before the counter or
            // the dialog are touched, so no dismiss has to follow.
            listener.onError(-3, "null")
            return
        }

        activeRequests++
        if (progressDialog == null) {
            try {
                progressDialog = Dialog(context, R.style.TransDialog).apply {
                    setTitle("Checking Connection...")
                }
                progressDialog!!.setContentView(R.layout.progress_dialoag_layout)
                progressDialog!!.setCancelable(true)
                progressDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        call.enqueue(object : Callback<T> {
            private val errorClass = ErrorResponse::class.java

            override fun onResponse(call: Call<T>, response: Response<T>) {
                dismissProgressDialog()
                if (response.isSuccessful) {
                    listener.onSuccess(response.code(), response.body())
                } else {
                    val errorBody = try {
                        // Reads the error body once and maps it to ErrorResponse. An empty or
                        // malformed body gives null, and the listener still gets the HTTP code.
                        Gson().fromJson(response.errorBody()?.string(), errorClass)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    listener.onError(response.code(), errorBody)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                dismissProgressDialog()
                // A failure with no response reports -1 and the throwable's message, which may
                // itself be null.
                listener.onError(-1, t.message)
            }
        })
    }
}
