/*
 * Suspends the caller for a fixed 500 milliseconds and ignores the passed value.
 */
package galnerel

import kotlinx.coroutines.delay

class GalneRelDelay {
    suspend operator fun invoke(value: Long) {
        delay(timeMillis = 500L)
    }
}
