/*
 * Moves the highlight to the tapped row by clearing isSelected at the old selectedIndex, setting
 * it at position and having the adapter rebind both rows.
 */
package com.application.appsrc.activity

import android.view.View

class LanguageItemClickListener(val activity: LanguageActivity, val position: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        activity.adapter?.items?.get(activity.selectedIndex)?.isSelected = false
        activity.adapter?.notifyItemChanged(activity.selectedIndex)

        activity.selectedIndex = position
        activity.adapter?.items?.get(activity.selectedIndex)?.isSelected = true
        activity.adapter?.notifyItemChanged(activity.selectedIndex)
    }
}
