/*
 * Gives the second billing theme's activity and its preferences the same two click behaviours as
 * the first-theme listener; the variant, fixed at construction, selects between cancel-and-finish
 * and dismiss-and-restart.
 */
package engine.app.inapp

import android.app.Dialog
import android.content.Intent
import android.view.View

/**
 * Listener parameters:
 * - variant 0: cancels the dialog and closes the activity
 * - any other: dismisses the dialog, clears the first-time flag and relaunches the app
 */
class ThemeTwoDialogClickListener(
    private val dialog: Dialog,
    private val activity: BillingListActivitytheme2,
    private val variant: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (variant) {
            0 -> {
                dialog.cancel()
                activity.finish()
            }
            else -> {
                dialog.dismiss()
                // Both the boolean and the string form of the first-time flag are cleared before
                // the restart.
                activity.gcmPreferences!!.setFirstTime(false)
                activity.gcmPreferences!!.setFirsttimeString("false")
                val mStartActivity = activity.baseContext.packageManager.getLaunchIntentForPackage(activity.baseContext.packageName)
                if (mStartActivity != null) {
                    // Together these flags clear the existing task and start the launcher activity
                    // as the root of a new one.
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(mStartActivity)
                }
            }
        }

    }
}
