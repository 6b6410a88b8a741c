/*
 * Marks the user as interacting with the map for one second, then clears the mark; postValue lets
 * both writes come from any thread.
 */
package app.main.ui

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import nl.talririx.fmx.activities.main.MainViewModel

class InteractionFlashCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.isUserInteractingWithMap.postValue(true)
        delay(1.seconds)
        viewModel.isUserInteractingWithMap.postValue(false)
    }
}
