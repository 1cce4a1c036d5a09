/*
 * A Material ChipGroup with an extra set of chips, which XML can build through the JvmOverloads
 * constructor.
 */
package com.example.chatgpt.utils

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** A chip group in which any number of chips may be picked; it keeps the picked ones. */
class MultiSelectChipGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ChipGroup(context, attrs) {
    /**
     * Nothing here fills or clears the set; only its users change it.
     */
    val selectedChips = mutableSetOf<Chip>()
}
