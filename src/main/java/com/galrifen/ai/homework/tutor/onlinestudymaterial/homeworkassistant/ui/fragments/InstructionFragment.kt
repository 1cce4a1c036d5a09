/*
 * Inflates the instruction layout and fills its banner slot with a medium native ad view from
 * AHandler, requested under the key "MAIN_ACTI_".
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R

import engine.app.adshandler.AHandler

class InstructionFragment : BaseFragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_instruction, container, false)
        val adslayout = view.findViewById<LinearLayout>(R.id.adsbanner)

       // A new ad view is requested with the host activity each time the view is created, so a
       // recreated layout gets its own ad.
       adslayout.addView(AHandler.getInstance()
            .getNativeMedium(activity, "MAIN_ACTI_"))
       return view
    }

}
