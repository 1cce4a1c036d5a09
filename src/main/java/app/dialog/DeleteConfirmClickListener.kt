/*
 * Click handler that passes a yes-or-no result to the callback, then closes the dialog if there is
 * one.
 */
package app.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog

class DeleteConfirmClickListener(
    @JvmField val callback: (Boolean) -> Unit,
    @JvmField val dialog: AlertDialog?,
    @JvmField val type: Int
) : View.OnClickListener{
    override fun onClick(v: View?){
        // Type 0 passes true and every other type passes false, and the callback always runs
        // before the dismiss.
        when(type){
            0 -> {
                callback.invoke(true)
                dialog?.dismiss()
            }
            else -> {
                callback.invoke(false)
                dialog?.dismiss() }

        }
    }

}
