/*
 * Opens the campaign screens with their header and footer passed as the _header and _footer
 * extras, and checks what each screen shows. open builds and sets up the activity with those
 * extras. text finds a TextView by id. AdPromptActivity hides a text whose value is "na" or
 * absent. CampaignAllActivity and FullAdsInfoActivity show both values as given, the latter in tv1
 * and tv2.
 */
package engine.app.campaign.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.pnd.adshandler.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CampaignScreensTest {
    private fun <T : Activity> open(screen: Class<T>, header: String, footer: String): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen).putExtra("_header", header).putExtra("_footer", footer)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * The !! makes a test fail at once if the screen's layout lacks the id.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!

    @Test
    fun adPromptHidesATextThatIsNaOrMissing() {
        // A header of "na" hides the title while a real footer is still shown.
        val prompt = open(AdPromptActivity::class.java, "na", "A quiz a day")
        assertEquals(View.GONE, prompt.text(R.id.tv_title).visibility)
        assertEquals("A quiz a day", prompt.text(R.id.tv_subTitle).text.toString())

        // Only _is_icon is passed, so neither text extra exists and both views must be hidden.
        val iconOnly = Intent(RuntimeEnvironment.getApplication(), AdPromptActivity::class.java).putExtra("_is_icon", true)
        val bare = Robolectric.buildActivity(AdPromptActivity::class.java, iconOnly).setup().get()
        assertEquals(View.GONE, bare.text(R.id.tv_title).visibility)
        assertEquals(View.GONE, bare.text(R.id.tv_subTitle).visibility)
    }

    @Test
    fun campaignListAndAdInfoShowTheirTitleAndFooter() {
        val list = open(CampaignAllActivity::class.java, "New apps", "Picked for you")
        assertEquals("New apps", list.text(R.id.tv_title).text.toString())
        assertEquals("Picked for you", list.text(R.id.tv_subTitle).text.toString())

        val info = open(FullAdsInfoActivity::class.java, "Thanks for watching", "Your reward is ready")
        assertEquals("Thanks for watching", info.text(R.id.tv1).text.toString())
        assertEquals("Your reward is ready", info.text(R.id.tv2).text.toString())
    }
}
