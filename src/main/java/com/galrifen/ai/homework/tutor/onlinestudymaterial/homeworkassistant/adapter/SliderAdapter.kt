/*
 * Supplies five fixed question pages to a fragment pager. The constructor builds all five
 * fragments at once and gives each its own Bundle, which holds a copy of quesList under "param1".
 * getItem then returns one of these stored instances and never makes a new one. The page count is
 * always 5, whatever the length of quesList.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.QuestionFragment1
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.QuestionFragment2
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.QuestionFragment3
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.QuestionFragment4
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.QuestionFragment5

class SliderAdapter(fragmentManager: FragmentManager, quesList: List<String?>) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Made once in init, so every getItem call for a position returns the same instance.
     */
    val questionFragment1: QuestionFragment1
    val questionFragment2: QuestionFragment2
    val questionFragment3: QuestionFragment3
    val questionFragment4: QuestionFragment4
    val questionFragment5: QuestionFragment5

    init {
        questionFragment1 = QuestionFragment1()
        // Each fragment gets a fresh Bundle and its own ArrayList copy, so no two fragments share
        // an arguments list; null entries pass through.
        var bundle = Bundle()
        bundle.putStringArrayList("param1", ArrayList(quesList))
        questionFragment1.arguments = bundle


        questionFragment2 = QuestionFragment2()
        bundle = Bundle()
        bundle.putStringArrayList("param1", ArrayList(quesList))
        questionFragment2.arguments = bundle


        questionFragment3 = QuestionFragment3()
        bundle = Bundle()
        bundle.putStringArrayList("param1", ArrayList(quesList))
        questionFragment3.arguments = bundle

        questionFragment4 = QuestionFragment4()
        bundle = Bundle()
        bundle.putStringArrayList("param1", ArrayList(quesList))
        questionFragment4.arguments = bundle


        questionFragment5 = QuestionFragment5()
        bundle = Bundle()
        bundle.putStringArrayList("param1", ArrayList(quesList))
        questionFragment5.arguments = bundle

    }

    override fun getItem(position: Int): Fragment {
        // Any position outside 0..4 falls back to the first fragment.
        var selectedFragment: Fragment = questionFragment1
        when (position) {
            0 -> selectedFragment = questionFragment1

            1 -> selectedFragment = questionFragment2

            2 -> selectedFragment = questionFragment3

            3 -> selectedFragment = questionFragment4

            4 -> selectedFragment = questionFragment5

        }
        return selectedFragment
    }

    override fun getCount(): Int {
        // Fixed at five, the number of fragments built in init; a quesList with three or eight
        // items still gives five pages.
        return 5
    }
}
