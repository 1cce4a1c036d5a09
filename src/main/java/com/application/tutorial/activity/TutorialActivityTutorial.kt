/*
 * Sets up a ViewPager with a dots indicator, keeps the button label in step with the page, and
 * records every shown page through TutorialUtils.
 */
package com.application.tutorial.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.application.tutorial.activity.Utils.TutorialUtils
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.R
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.adapter.ViewPagerAdapter
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.databinding.ActivityTutorialPagesBinding
import indicator.DotsIndicatorTask

/**
 * The first-run tutorial: its pages with dots, Next to move on and Done on the last page, which
 * ends it with RESULT_OK. Each page seen is recorded, so a finished tutorial is not shown again.
 * Back ends it too, and tells the launch router ("Tutorial_Mapper_For_App") to go on with the flow.
 */
class TutorialActivityTutorial : AppCompatActivity() {
    private lateinit var binding: ActivityTutorialPagesBinding
    private lateinit var tutorialUtils: TutorialUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialPagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tutorialUtils = TutorialUtils(this)

        val adapter = ViewPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.dotsIndicator.attachTo(binding.viewPager)
        // The dots task for index 0 is posted to run after onCreate returns, not right away.
        binding.dotsIndicator.post(DotsIndicatorTask(binding.dotsIndicator, 0))
        // Page 0 is recorded here because ViewPager does not call onPageSelected for the initial
        // page, which also leaves page 0's label to the layout.
        tutorialUtils.pageSeen(0)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tutorialUtils.pageSeen(position)
                // Example: with 3 pages, positions 0 and 1 show Next and position 2 shows Done.
                binding.nextButton.setText(if (position == adapter.count - 1) R.string.tutorial_done else R.string.tutorial_next)
            }
        })
        binding.nextButton.setOnClickListener {
            // Example: with 3 pages on position 2, next is 3, which is not below count, so the
            // tutorial ends instead of moving.
            val next = binding.viewPager.currentItem + 1
            if (next < adapter.count) {
                binding.viewPager.currentItem = next
            } else {
                setResult(RESULT_OK)
                finish()
            }
        }
        // The callback is tied to this activity's lifecycle. Back sets no result, so the caller
        // sees RESULT_CANCELED, unlike Done.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                LocalBroadcastManager.getInstance(this@TutorialActivityTutorial).sendBroadcast(Intent("Tutorial_Mapper_For_App"))
                finish()
            }
        })
    }
}
