package app.talvera.settings

import androidx.lifecycle.viewModelScope
import app.network.safeApiCall
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.fmcore.models.data.sealed.ResultWrapper

/**
 * Deletes the whole trip history: the user's client on the trip-history server (with its trips),
 * then, once the server confirms, the trips kept on the device.
 */
fun PrivacySettingsViewModel.deleteAllHistory() {
    viewModelScope.launch {
        val result = safeApiCall { repository.api.deleteClient() }
        AppLogger.getDefaultLogger()?.info("$logTag delete trip history: ${result.debugMessage()}")
        if (result is ResultWrapper.Success) {
            repository.local.tripHistoryApi.deleteAll()
        }
    }
}
