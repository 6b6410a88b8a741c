package app.talvera.settings

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.network.safeApiCall
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseActivity
import logging2.AppLogger
import nl.talririx.fmcore.models.data.sealed.ResultWrapper

/**
 * Deletes the whole trip history: the user's client on the trip-history server (with its trips),
 * then, once the server confirms, the trips kept on the device.
 */
fun PrivacySettingsViewModel.deleteAllHistory() {
    viewModelScope.launch { deleteHistory() }
}

/** [deleteAllHistory]'s steps; true once the server confirmed. */
suspend fun PrivacySettingsViewModel.deleteHistory(): Boolean {
    val result = safeApiCall { repository.api.deleteClient() }
    AppLogger.getDefaultLogger()?.info("$logTag delete trip history: ${result.debugMessage()}")
    if (result !is ResultWrapper.Success) return false
    repository.local.tripHistoryApi.deleteAll()
    return true
}

/**
 * The deletion as a coroutine body (SwitchAction kind 1): the history goes as [deleteAllHistory]
 * deletes it, and [activity] tells the user once it is gone. [continuation] is unused (null).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun DeleteTripHistoryRoutine(
    viewModel: PrivacySettingsViewModel,
    activity: BaseActivity,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    if (viewModel.deleteHistory()) {
        Toast.makeText(activity, R.string.data_history_deleted, Toast.LENGTH_SHORT).show()
    }
}
