/*
 * Handles the toolbar icon and the confirm view of LanguageActivity, chosen by kind: defaultCode
 * takes the back path, while any other kind saves selectedIndex and returns that entry's code as
 * "lang_selected" with RESULT_OK.
 */
package com.application.appsrc.activity

import android.app.Activity
import android.content.Intent
import android.view.View

class LanguageClickListener(val activity: LanguageActivity, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            LanguageActivity.defaultCode -> {
                activity.onBackPressed()
            }

            else -> {
                activity.adapter?.items?.let {
                    // Set before the emptiness check, so with an empty list the page counts as
                    // shown but the screen stays open.
                    activity.preferences?.setLanguagePageShown(true)
                    if (it.isNotEmpty()) {
                        val lang = it[activity.selectedIndex].code
                        activity.preferences?.setLanguage(activity.selectedIndex)
                        val intent = Intent()
                        intent.putExtra("lang_selected", lang)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
            }
        }
    }
}
