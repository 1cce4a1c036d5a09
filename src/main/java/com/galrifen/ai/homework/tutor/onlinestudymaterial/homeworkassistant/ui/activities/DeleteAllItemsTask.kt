/*
 * Runs the full removal in the given scope and waits for it, then switches to the main thread for
 * the adapter refresh and the empty-state check.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class DeleteAllItemsTask(private val activity: HistoryActivity) {
    suspend fun invoke(scope: CoroutineScope) {
        scope.async { DeleteAllItemsRemoveTask(activity).invoke() }.await()
        withContext(Dispatchers.Main) { DeleteAllItemsNotifyTask(activity).invoke() }
    }
}
