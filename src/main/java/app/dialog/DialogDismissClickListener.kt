/*
 * Click handler that only closes the dialog it holds, whatever the type.
 */
package app.dialog

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(
    @JvmField val dialog : Dialog?,
    @JvmField val type: Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Types 0 and 1 skip a null dialog. Every other type uses !!, so a null dialog throws
        // NullPointerException.
        when(type){
            0 -> dialog?.dismiss()
            1 -> dialog?.dismiss()
            2 -> dialog!!.dismiss()
            3 -> dialog!!.dismiss()
            4 -> dialog!!.dismiss()
            5 -> dialog!!.dismiss()
            6 -> dialog!!.dismiss()

            else -> dialog!!.dismiss()
        }
    }

}
