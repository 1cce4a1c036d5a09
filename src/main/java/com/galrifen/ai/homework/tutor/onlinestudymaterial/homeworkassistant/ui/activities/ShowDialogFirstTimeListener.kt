package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

/**
 * The first-time notice of voice search: accepting it clears the first-time flag and submits the
 * question; cancelling leaves both.
 */
class ShowDialogFirstTimeListener(private val activity: VoiceSearchActivity) : (Boolean) -> Unit {
    override fun invoke(isOkClicked: Boolean) {
        if (isOkClicked) {
            activity.preferences?.setFirstTimeChat(false)
            activity.submitSearch()
        }
    }
}
