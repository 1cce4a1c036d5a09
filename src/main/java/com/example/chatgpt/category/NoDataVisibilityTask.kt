/*
 * Shows or hides the fragment's no-data view on the main thread: code 0 hides it, and any other
 * number shows it.
 */
package com.example.chatgpt.category

import android.view.View

class NoDataVisibilityTask(private val fragment:CategoryFragment,private val visibility:Int) :
    Runnable {

    override fun run() {
        when(visibility){
            0->{
                fragment.binding.noDataFound.visibility = View.GONE
            }
            else->{
                fragment.binding.noDataFound.visibility = View.VISIBLE
            }
        }

    }
}
