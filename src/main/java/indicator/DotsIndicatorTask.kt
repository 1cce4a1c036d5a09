package indicator

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

/**
 * Every mode other than 1 calls a() on the indicator.
 */
class DotsIndicatorTask(private val indicator: BaseDotsIndicator, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> indicator.a()
            1 -> throw NullPointerException()
            else -> indicator.a()
        }
    }
}
