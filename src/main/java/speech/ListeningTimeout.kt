package speech

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class ListeningTimeout(private val manager: SpeechToTextManager) {
    suspend fun awaitAndRelease() {
        // Cancelling the calling coroutine during the delay skips the release.
        delay(10.seconds)
        manager.release()
    }
}
