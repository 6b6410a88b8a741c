/*
 * Holds the current drive state, starting at UNKNOWN; send writes it and flow shares it with
 * collectors, logging each change it passes on.
 */
package nl.talririx.fmcore.models.eventbuses

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import logging2.AppLogger
import nl.talririx.fmcore.models.enums.DriveState

/**
 * Collect on the flow to get notified when the DriveState gets updated
 */
object DriveStateFlow {

    // flow for drive state
    private val _driveStateFlow = MutableStateFlow(DriveState.UNKNOWN)

    /**
     * With WhileSubscribed, the upstream, and so the log line, runs only while at least one
     * collector is active.
     */
    val flow = _driveStateFlow
        .onEach {
            AppLogger.logStubLabeled(lbl = "DriveState", msg = "DriveState changed: $it")
        }
        .stateIn(
            scope = CoroutineScope(Dispatchers.Default),
            started = SharingStarted.WhileSubscribed(),
            initialValue = _driveStateFlow.value
        )

    /**
     * MutableStateFlow drops a value equal to the current one, so sending the same state twice
     * logs nothing.
     */
    fun send(driveState: DriveState) {
        _driveStateFlow.value = driveState
    }
}
