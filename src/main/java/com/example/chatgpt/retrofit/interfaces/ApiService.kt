/*
 * Retrofit endpoint declarations used by the repository. The GET calls send the app id as an
 * app_id query parameter, and the POST calls send request objects as the body and return Calls
 * with nullable response types. Each method only builds a Call, and nothing is sent until it is
 * executed or enqueued. getDomainUrls names an absolute URL, which Retrofit uses in place of the
 * base URL.
 */
package com.example.chatgpt.retrofit.interfaces

import com.example.chatgpt.retrofit.request.ChatGptRequest
import com.example.chatgpt.retrofit.request.QuestionRequest
import com.example.chatgpt.retrofit.responce.allmailurls.DomainUrls
import com.example.chatgpt.retrofit.responce.categoryApi.CategoryResponce
import com.example.chatgpt.retrofit.responce.chatgpt.ChatGPTResponce
import com.example.chatgpt.retrofit.responce.interestApi.InterestResponce
import com.example.chatgpt.retrofit.responce.question.QuestionResponce
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @GET("fetchcats")
    fun getCategoryData(@Query("app_id") appId:String):Call<CategoryResponce>

    @GET("fetchinterest")
    fun getInterestData(@Query("app_id") appId:String):Call<InterestResponce>

    @POST("getans")
    fun postGPTApi(
        @Body request: ChatGptRequest,
    ): Call<ChatGPTResponce?>

    @POST("fetchques")
    fun postQuestionApi(@Body request: QuestionRequest): Call<QuestionResponce?>

    @GET("https://mailapi.example/engine/emailapi/findemaildata")
    fun getDomainUrls() : Call<DomainUrls?>
}
