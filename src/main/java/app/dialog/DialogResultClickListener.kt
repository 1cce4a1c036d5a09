/*
 * Click handler that passes a boolean result to the callback, then closes the dialog.
 */
package app.dialog

import android.app.Dialog
import android.view.View

class DialogResultClickListener(
    @JvmField val callback: (Boolean) -> Unit,
    @JvmField val dialog : Dialog?,
    @JvmField val type: Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Types 1, 2 and 4 pass true, while 0, 3 and any other type pass false. Only types 0 and 1
        // allow a null dialog; the rest throw NullPointerException on it. The callback runs first,
        // so it has already fired if the dismiss throws.
        when(type){
            0 -> {
                callback.invoke(false)
                dialog?.dismiss()
            }
            1 -> {
                callback.invoke(true)
                dialog?.dismiss()
            }
            2 -> {
                callback.invoke(true)
                dialog!!.dismiss()
            }
            3 -> {
                callback.invoke(false)
                dialog!!.dismiss()
            }
            4 -> {
                callback.invoke(true)
                dialog!!.dismiss()
            }
            else -> {
                callback.invoke(false)
                dialog!!.dismiss() }

        }
    }

}
