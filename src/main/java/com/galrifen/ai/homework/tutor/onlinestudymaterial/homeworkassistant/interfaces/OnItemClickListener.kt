/*
 * Reports item clicks by position and whether any item is selected.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.interfaces

interface OnItemClickListener {

    fun onItemClick(position: Int)
    fun onItemSelectionChanged(isAnySelected: Boolean)
}
