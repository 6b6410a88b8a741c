package smiley

import kotlinx.coroutines.delay
import logging2.AppLogger
import kotlin.time.Duration.Companion.seconds

/**
 * Wakes up the smiley once it is visible to the user and lets it wave
 * three seconds later, if it has not waved before.
 */
class SmileyVisibleJob(private val viewModel: SmileyViewModel) {
    suspend fun execute() {
        AppLogger.logTagged("Smiley", "is visible to user")
        viewModel.setState(SmileyState.WAKE_UP)
        delay(3.seconds)
        // Later visibility only wakes the smiley; it waves once per view model.
        if (!viewModel.hasWaved) {
            viewModel.setState(SmileyState.WAVE)
            viewModel.hasWaved = true
        }
    }
}
