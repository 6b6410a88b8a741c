package nl.talririx.local_notifications.provider

import java.time.LocalDateTime
import javax.inject.Inject

/** The device clock, in the device's time zone. */
class DefaultDateProvider @Inject constructor() : CurrentDateProvider {
    override fun now(): LocalDateTime = LocalDateTime.now()
}
