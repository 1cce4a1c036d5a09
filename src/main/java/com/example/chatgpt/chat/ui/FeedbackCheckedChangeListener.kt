/*
 * Enables the feedback submit button and tints it white as soon as any radio option is checked;
 * the option chosen is never read. The tint is skipped when the fragment has no context.
 */
package com.example.chatgpt.chat.ui

import android.content.res.ColorStateList
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.example.chatgpt.databinding.PromptFeedbackBinding

class FeedbackCheckedChangeListener(
    private val binding: PromptFeedbackBinding,
    private val fragment: ChatFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        binding.btnSubmit.isEnabled = true
        fragment.context?.let { ctx ->
            binding.btnSubmit.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(ctx, android.R.color.white)
            )
        }
    }
}
