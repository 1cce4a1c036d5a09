/*
 * A click listener whose action, fixed at construction, decides how target is cast. For 2 it is
 * cast to MessageAdapter; otherwise it is cast to a nullable Dialog, and a null dialog makes the
 * click do nothing.
 */
package listeners

import android.app.Dialog
import android.view.View
import com.example.chatgpt.adapter.MessageAdapter

/**
 * action 2: an answer row's flag was tapped, and the chat opens its feedback dialog; any other
 * action dismisses target, a dialog.
 */
class DialogDismissListener(private val target: Any?, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            2 -> (target as MessageAdapter).chatItemListener.onComplete()
            else -> (target as Dialog?)?.dismiss()
        }
    }
}
