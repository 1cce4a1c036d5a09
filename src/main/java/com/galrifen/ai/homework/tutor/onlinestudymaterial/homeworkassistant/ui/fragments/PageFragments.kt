package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R

/** A page of the tutorial: a title and a line on what the app does. */
open class TutorialPageFragment(private val title: Int, private val text: Int) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tutorial_page, container, false)
        view.findViewById<TextView>(R.id.pageTitle).setText(title)
        view.findViewById<TextView>(R.id.pageText).setText(text)
        return view
    }
}

class PageFragment1 : TutorialPageFragment(R.string.tutorial_scan_title, R.string.tutorial_scan_text)

class PageFragment2 : TutorialPageFragment(R.string.tutorial_ask_title, R.string.tutorial_ask_text)

class PageFragment3 : TutorialPageFragment(R.string.tutorial_history_title, R.string.tutorial_history_text)
