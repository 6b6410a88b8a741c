/*
 * Suspends for the message's duration, then calls onDone unless the coroutine is cancelled first.
 */
package app.apptop

import app.threading.Duration2
import kotlinx.coroutines.delay

suspend fun AppTopMessageCoroutine(messageState: Duration2, onDone: () -> Unit) {
    delay(messageState.duration)
    onDone()
}
