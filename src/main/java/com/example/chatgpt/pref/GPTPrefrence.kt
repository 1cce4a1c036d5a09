/*
 * Keeps the app's interest lists, selected category ids, dynamic questions and chat history in the
 * default SharedPreferences. Each is stored as one Gson JSON string under its own key. Each setter
 * serializes the whole list and commits at once. Each getter parses the string back with a
 * TypeToken, so a key that was never written yields null. A single editor is created in init,
 * after preferences is ready; every setter uses it, and so does code outside the class.
 */
package com.example.chatgpt.pref

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.example.chatgpt.chat.model.HistoryModelData
import com.example.chatgpt.retrofit.responce.interestApi.Appinterest
import com.example.chatgpt.retrofit.responce.interestApi.Otherinterest
import com.example.chatgpt.retrofit.responce.question.QuestionData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GPTPrefrence(con: Context) {

    val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(con)
    val editor: SharedPreferences.Editor

    fun setAppInterestList(list: ArrayList<Appinterest>) {
        val gson = Gson()
        val json = gson.toJson(list)
        editor.putString("KEY_APP_INTERREST", json)
        // commit writes synchronously before returning, so a read made right after sees the new
        // list.
        editor.commit()
    }

    fun getAppInterestArraylist(): ArrayList<Appinterest>? {
        val gson = Gson()
        val json = preferences.getString("KEY_APP_INTERREST", null)
        val type = object : TypeToken<ArrayList<Appinterest>>() {
        }.type
        return gson.fromJson(json, type)
    }
    fun setOtherAppInterestList(list: ArrayList<Otherinterest>) {
        val gson = Gson()
        val json = gson.toJson(list)
        editor.putString("KEY_OTHER_APP_INTERREST", json)
        editor.commit()
    }

    fun getOtherAppInterestArraylist(): ArrayList<Otherinterest>? {
        val gson = Gson()
        val json = preferences.getString("KEY_OTHER_APP_INTERREST", null)
        val type = object : TypeToken<ArrayList<Otherinterest>>() {
        }.type
        return gson.fromJson(json, type)
    }

    /**
     * A null list is stored as the JSON text null, which the getter parses back to null, so
     * clearing round-trips.
     */
    fun setSelectedInterestCatIds(list: ArrayList<String>?) {
        val gson = Gson()
        val json = gson.toJson(list)
        editor.putString("SelectedInterestCatId", json)
        editor.commit()
    }

    fun getSelectedInterestCatId(): List<String>? {
        val gson = Gson()
        val json = preferences.getString("SelectedInterestCatId", null)
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(json, type)
    }



    /**
     * There is no setter here; QuestionFragment writes this key through editor with the data from
     * the question response.
     */
    fun getSelectedDynamicQuestion(): List<QuestionData>? {
        val gson = Gson()
        val json = preferences.getString("selected_dynamic_question", null)
        val type = object : TypeToken<List<QuestionData>>() {}.type
        return gson.fromJson(json, type)
    }
    companion object {

    }

    fun setHistoryData(historyModelData: ArrayList<HistoryModelData>?) {
        val gson = Gson()
        val json = gson.toJson(historyModelData)
        editor.putString("history_data", json)
        editor.commit()
    }



    fun getHistoryData(): ArrayList<HistoryModelData>? {
        val gson = Gson()
        val json = preferences.getString("history_data", null)
        val type = object : TypeToken<ArrayList<HistoryModelData>>() {
        }.type
        return gson.fromJson(json, type)
    }

    /**
     * Reads with a default of 0, so this nullable return never actually yields null; no method
     * here writes the key.
     */
    fun getChatCountLimit(): Int? {
        return preferences.getInt("chat_count_limit_key", 0);
    }


    // The names the screens read these settings by, as calls and as properties.
    fun getAppInterestList() = getAppInterestArraylist()
    val appInterestList @JvmName("appInterestList") get() = getAppInterestArraylist()
    fun getOtherAppInterestList() = getOtherAppInterestArraylist()
    val otherAppInterestList @JvmName("otherAppInterestList") get() = getOtherAppInterestArraylist()
    /**
     * No rename is needed, because this getter, getSelectedInterestCatIds, differs from
     * getSelectedInterestCatId by its final s.
     */
    val selectedInterestCatIds get() = getSelectedInterestCatId()
    var historyData
        /**
         * Both accessors take the JVM name historyData to avoid clashing with getHistoryData() and
         * setHistoryData(). Java tells the two accessors apart by their parameters.
         */
        @JvmName("historyData") get() = getHistoryData()
        @JvmName("historyData") set(value) = setHistoryData(value)
    val chatCountLimit @JvmName("chatCountLimit") get() = getChatCountLimit()

    init {
        editor = preferences.edit()
    }
}
