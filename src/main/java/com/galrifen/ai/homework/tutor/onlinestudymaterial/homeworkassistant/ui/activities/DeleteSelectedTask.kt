/*
 * Starts the selected-item removal in the given scope and suspends until both the removal and its
 * UI update finish.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class DeleteSelectedTask(private val activity: HistoryActivity) {
    suspend fun invoke(scope: CoroutineScope) {
        scope.async { DeleteSelectedRemoveTask(activity).invoke() }.await()
    }
}
