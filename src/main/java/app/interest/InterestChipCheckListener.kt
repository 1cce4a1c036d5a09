/*
 * Keeps a chip's colours, close icon and its interest item's checked flag in step with the chip's
 * check state. It then saves the fragment's whole list to preferences and refreshes the fragment's
 * selection button. Type 0 treats the item as an Appinterest and saves interestList. Any other
 * type treats it as an Otherinterest and saves otherInterestList.
 */
package app.interest

import android.widget.CompoundButton
import com.example.chatgpt.R
import com.example.chatgpt.interest.InterestFragment
import com.example.chatgpt.pref.GPTPrefrence
import com.example.chatgpt.retrofit.responce.interestApi.Appinterest
import com.example.chatgpt.retrofit.responce.interestApi.Otherinterest
import com.google.android.material.chip.Chip

class InterestChipCheckListener(
    @JvmField val chip: Chip,
    @JvmField val interest: Any,
    @JvmField val fragment: InterestFragment,
    @JvmField val type: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> { // App Interest
                // Throws ClassCastException if a type 0 listener was given anything other than an
                // Appinterest.
                val appInterest = interest as Appinterest
                // Unchecked hides the close icon and uses the unselected colours. Checked uses the
                // selected colours and shows the icon.
                if (!isChecked) {
                    chip.isCloseIconVisible = false
                    chip.setChipBackgroundColorResource(R.color.chip_background_color_unselected)
                    chip.setChipStrokeColorResource(R.color.chip_stroke_color_unselected)
                } else {
                    chip.setChipBackgroundColorResource(R.color.chip_background_color_selected)
                    chip.setChipStrokeColorResource(R.color.chip_stroke_color_selected)
                    chip.isCloseIconVisible = true
                }
                // The saved list carries this change only when appInterest is one of the objects
                // held in fragment.interestList.
                appInterest.isChecked = isChecked
                // With no context or a null list nothing is saved, but the selection button below
                // is still refreshed.
                fragment.context?.let { context ->
                    fragment.interestList?.let { interestList ->
                        GPTPrefrence(context).setAppInterestList(interestList)
                    }
                }
                fragment.updateSelectionButton()
            }
            else -> { // Other Interest
                // Any type other than 0 lands here, so the item must be an Otherinterest or the
                // cast throws.
                val otherInterest = interest as Otherinterest
                if (!isChecked) {
                    chip.isCloseIconVisible = false
                    chip.setChipBackgroundColorResource(R.color.chip_background_color_unselected)
                    chip.setChipStrokeColorResource(R.color.chip_stroke_color_unselected)
                } else {
                    chip.setChipBackgroundColorResource(R.color.chip_background_color_selected)
                    chip.setChipStrokeColorResource(R.color.chip_stroke_color_selected)
                    chip.isCloseIconVisible = true
                }
                // As with app interests, the save picks this up only if the item is in
                // fragment.otherInterestList.
                otherInterest.isChecked = isChecked
                fragment.context?.let { context ->
                    fragment.otherInterestList?.let { otherInterestList ->
                        GPTPrefrence(context).setOtherAppInterestList(otherInterestList)
                    }
                }
                fragment.updateSelectionButton()
            }
        }
    }
}
