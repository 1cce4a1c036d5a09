package indicator

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

/**
 * Every mode other than 1 redraws the indicator's dots.
 */
class DotsIndicatorTask(private val indicator: BaseDotsIndicator, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> indicator.refreshDots()
            1 -> throw NullPointerException()
            else -> indicator.refreshDots()
        }
    }
}
