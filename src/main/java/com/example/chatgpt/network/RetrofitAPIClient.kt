package com.example.chatgpt.network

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
            .baseUrl(System.getProperty("chatbot.base.url", "https://chatbot.example/chatbotapi//api/"))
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
            .build()
            .create(ApiService::class.java)
    }


}
