package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.chatgpt.adapter.ClickRouter
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.SliderItemBinding

/**
 * A page of the dashboard's slider: the sample question at [index] of the "param1" list. A tap
 * asks it in the chat, through ClickRouter's case for this page.
 */
open class SampleQuestionFragment(private val index: Int) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SliderItemBinding.inflate(inflater, container, false)
        binding.question.text = arguments?.getStringArrayList("param1")?.getOrNull(index)
        binding.question.setOnClickListener(ClickRouter(7 + index, this, binding.question))
        return binding.root
    }
}

class QuestionFragment1 : SampleQuestionFragment(0)

class QuestionFragment2 : SampleQuestionFragment(1)

class QuestionFragment3 : SampleQuestionFragment(2)

class QuestionFragment4 : SampleQuestionFragment(3)

class QuestionFragment5 : SampleQuestionFragment(4)
