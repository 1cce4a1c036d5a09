package com.example.chatgpt.network

import android.os.Handler
import android.os.Looper

import com.example.chatgpt.retrofit.interfaces.ApiService
import com.example.chatgpt.utils.Constants

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the process-wide ApiService; NetworkHelper creates and stores it on first use.
 */
object RetrofitAPIClient {
    var apiService: ApiService? = null

    /** The service's address: the system property chatbot.base.url, else the service's own. */
    val baseUrl: String get() = System.getProperty("chatbot.base.url", "https://chatbot.example/chatbotapi//api/")

    /** Where the service keeps its images: its address without the api path. */
    val imageBaseUrl: String get() = baseUrl.substringBefore("/api/")



    /**
     * Builds the Retrofit service for the chatbot API, at the URL that the system property
     * chatbot.base.url names (a stand-in on this machine), else at the service's own.
     *
     * @return ApiService
     */
    fun createApiService(): ApiService {
        // All three timeouts are read from Constants as milliseconds. With
        // retryOnConnectionFailure, OkHttp retries a request when the connection attempt fails.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder().apply {
                    connectTimeout(
                        Constants.CONNECT_TIMEOUT.toLong(),
                        TimeUnit.MILLISECONDS
                    )
                    readTimeout(
                        Constants.READ_TIMEOUT.toLong(),
                        TimeUnit.MILLISECONDS
                    )
                    writeTimeout(
                        Constants.WRITE_TIMEOUT.toLong(),
                        TimeUnit.MILLISECONDS
                    )
                    retryOnConnectionFailure(true)
                }.build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            // Answers arrive on the main thread, as Retrofit gives them on Android.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)
    }


}
