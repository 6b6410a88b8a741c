package speech

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class ListeningTimeout(private val manager: SpeechToTextManager) : suspend (CoroutineScope) -> Unit {
    /** Run as a launched coroutine's body: the same wait and release. */
    override suspend fun invoke(scope: CoroutineScope) = awaitAndRelease()

    suspend fun awaitAndRelease() {
        // Cancelling the calling coroutine during the delay skips the release.
        delay(10.seconds)
        manager.release()
    }
}
