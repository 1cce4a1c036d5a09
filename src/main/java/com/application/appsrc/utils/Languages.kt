/*
 * Builds the offered languages in a fixed order, each with its flag drawable, a code, and
 * isSelected left false. Every call creates a fresh list and fresh drawables, so selection flags
 * set on one list never carry over. Each flag lookup uses !!, so a missing drawable throws.
 */
package com.application.appsrc.utils

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import com.application.appsrc.R
import com.application.appsrc.utils.model.LanguageModel

/** The languages the app offers; the stored language is an index into this list, 0 = English. */
fun getFlagsData(context: Context, activity: Activity): List<LanguageModel> = listOf(
    LanguageModel("English", ContextCompat.getDrawable(context, R.drawable.flag_en)!!, "en"),
    LanguageModel("Español", ContextCompat.getDrawable(context, R.drawable.flag_es)!!, "es"),
    LanguageModel("Français", ContextCompat.getDrawable(context, R.drawable.flag_fr)!!, "fr"),
    LanguageModel("Deutsch", ContextCompat.getDrawable(context, R.drawable.flag_de)!!, "de"),
    LanguageModel("Português", ContextCompat.getDrawable(context, R.drawable.flag_pt)!!, "pt"),
    LanguageModel("हिन्दी", ContextCompat.getDrawable(context, R.drawable.flag_hi)!!, "hi"),
)

/**
 * Returns the same list as getFlagsData under a second name.
 */
fun languageList(context: Context, activity: Activity) = getFlagsData(context, activity)
