/*
 * Supplies three onboarding-style pages to a fragment pager, making a new fragment on each getItem
 * call.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.PageFragment1
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.PageFragment2
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.fragments.PageFragment3

class ViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        // Must match the three positions handled in getItem.
        return 3
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                PageFragment1()
            }
            1 -> {
                PageFragment2()
            }
            2 -> {
                PageFragment3()
            }
            else -> {
                PageFragment1()
            }
        }
    }
}
