/*
 * Exercises the app's Repository and NetworkHelper against ChatServiceStandIn, plus a local HTTP
 * server that sends a reply no converter can read. Repository calls answer through callbacks or a
 * LiveData, so each test fires all of its requests first and then waits until every result has
 * arrived before asserting. The tests check four things. Categories, interests and questions come
 * back parsed and consistent with each other. Two chat questions in flight each get their own
 * answer. HTTP errors and unreadable error bodies reach onError with the right code. A missing
 * network is reported at once.
 */
package com.example.chatgpt.retrofit.repository

import android.content.Context
import android.net.ConnectivityManager
import com.example.chatgpt.ChatServiceStandIn
import com.example.chatgpt.MainApplicationGPT
import com.example.chatgpt.network.NetworkHelper
import com.example.chatgpt.retrofit.interfaces.ApiService
import com.example.chatgpt.retrofit.interfaces.OnNetworkListener
import com.example.chatgpt.retrofit.request.ChatGptRequest
import com.example.chatgpt.retrofit.request.QuestionRequest
import com.example.chatgpt.retrofit.responce.ErrorResponse
import com.example.chatgpt.retrofit.responce.categoryApi.CategoryResponce
import com.example.chatgpt.retrofit.responce.chatgpt.ChatGPTResponce
import com.example.chatgpt.retrofit.responce.question.QuestionResponce
import com.sun.net.httpserver.HttpServer
import engine.app.server.v2.DataHubConstant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private lateinit var context: Context
    private lateinit var repository: Repository

    @Before
    fun setUp() {
        // Evaluated only so that ChatServiceStandIn initializes before any request is made.
        ChatServiceStandIn.baseUrl
        context = RuntimeEnvironment.getApplication()
        // The application's own Repository, the one the screens use. The cast throws unless the
        // application is a MainApplicationGPT.
        repository = (context as MainApplicationGPT).repository
    }

    @Test
    fun categoriesInterestsAndQuestionsComeBackParsed() = runBlocking {
        var categories: CategoryResponce? = null
        // Both requests go out before either is awaited, so they run together.
        repository.getCategoryData(context) { categories = it }
        repository.getInterestData(context)
        // Interests arrive through LiveData rather than a callback, so its value is polled.
        ChatServiceStandIn.waitFor { categories != null && repository.getInterestResponce().value != null }
        // Ids on both sides are turned into strings, so they compare whatever numeric type each
        // side uses.
        val ids = categories!!.data.map { it.id.toString() }
        assertTrue(ids.size >= 2 && categories!!.data.all { it.name.isNotEmpty() })
        val interests = repository.getInterestResponce().value!!.data
        assertTrue(interests.appinterest.isNotEmpty())
        // Every category an interest points to must be one that the category list returned.
        assertTrue(interests.appinterest.flatMap { it.cat_ids }.all { it.toString() in ids })

        var one: QuestionResponce? = null
        var two: QuestionResponce? = null
        // The first request asks for one category and the second for the first two. The larger
        // request must return a superset of the questions.
        repository.postQuestionApi(QuestionRequest(DataHubConstant.APP_ID, ids.take(1)), context) { one = it }
        repository.postQuestionApi(QuestionRequest(DataHubConstant.APP_ID, ids.take(2)), context) { two = it }
        ChatServiceStandIn.waitFor { one != null && two != null }
        assertTrue(one!!.data.isNotEmpty() && two!!.data.containsAll(one!!.data))
        // Strictly more, so the second category adds questions of its own.
        assertTrue(two!!.data.size > one!!.data.size)
    }

    @Test
    fun eachQuestionGetsItsOwnAnswer() = runBlocking {
        val answers = arrayOfNulls<ChatGPTResponce>(2)
        // Both questions are sent before waiting. Separate array slots show that each callback
        // received the reply to its own question.
        repository.postChatGPTApi(ChatGptRequest(DataHubConstant.APP_ID, "What is 12*7?"), context) { answers[0] = it }
        repository.postChatGPTApi(ChatGptRequest(DataHubConstant.APP_ID, "Name the planets"), context) { answers[1] = it }
        ChatServiceStandIn.waitFor { answers.all { it != null } }
        assertEquals("200", answers[0]!!.status)
        assertTrue(answers[0]!!.answer.contains("84"))
        assertTrue(answers[1]!!.answer.contains("planets"))
        assertNotEquals(answers[0]!!.answer, answers[1]!!.answer)
    }

    @Test
    fun failuresReachTheErrorCallback() {
        var code = 0
        var failure: Any? = null
        // Keeps the code and body of the latest failure. Successes are ignored, so code stays 0
        // until an error arrives.
        val listener = object : OnNetworkListener {
            override fun onSuccess(httpCode: Int, response: Any?) {}
            override fun onError(httpCode: Int, error: Any?) {
                code = httpCode
                failure = error
            }
        }
        val api = NetworkHelper.getApiService()!!
        // The service refuses empty text, and makeAPICall hands the parsed error body to onError.
        NetworkHelper.makeAPICall(context, api.postGPTApi(ChatGptRequest(DataHubConstant.APP_ID, "")), listener)
        ChatServiceStandIn.waitFor { code != 0 }
        assertTrue(code >= 400)
        // The cast shows that the body was parsed into an ErrorResponse.
        assertTrue((failure as ErrorResponse).message.isNotEmpty())

        // A server fault with a body that is no error JSON still lowers the count once.
        val broken = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Every path answers 500 with the 4-byte plain-text body "oops", which is not JSON.
            createContext("/") { it.sendResponseHeaders(500, 4); it.responseBody.use { body -> body.write("oops".toByteArray()) } }
            start()
        }
        // A separate Retrofit instance points ApiService at the local server, while NetworkHelper
        // still makes the call.
        val brokenApi = Retrofit.Builder().baseUrl("http://127.0.0.1:${broken.address.port}/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        // Reset so that the wait below ends only on the new failure.
        code = 0
        NetworkHelper.makeAPICall(context, brokenApi.getCategoryData(DataHubConstant.APP_ID), listener)
        ChatServiceStandIn.waitFor { code != 0 }
        broken.stop(0)
        assertEquals(500, code)
        // The counter is back at 0, so the unreadable body did not leave a request counted.
        assertEquals(0, NetworkHelper.activeRequests)

        // With no active network, makeAPICall reports -3 before returning, so no wait is needed
        // before the assertion.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        NetworkHelper.makeAPICall(context, api.getCategoryData(DataHubConstant.APP_ID), listener)
        assertEquals(-3, code)
    }

    @Test
    fun offlineTheCategoryRequestStillAnswersItsCaller() = runBlocking {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        var categories: CategoryResponce? = null
        repository.getCategoryData(context) { categories = it }
        // Offline, the callback still fires before the call returns, with status "-3" and empty
        // data, so callers need no separate error path.
        assertEquals("-3", categories!!.status)
        assertTrue(categories!!.data.isEmpty())
    }
}
