package datetime

import java.time.Instant
import javax.inject.Inject

/** The current time, handed to the view models that compare stored times with it. */
class DateTimeProvider @Inject constructor() {
    fun now(): Instant = Instant.now()
}
