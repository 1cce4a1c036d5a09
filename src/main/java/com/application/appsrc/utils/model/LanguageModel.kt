package com.application.appsrc.utils.model

import android.graphics.drawable.Drawable

/** A language the app offers: its own name, a flag and its BCP-47 code. */
class LanguageModel(
    val languageName: String,
    val flag: Drawable,
    val code: String,
    var isSelected: Boolean = false,
)
