/*
 * Supplies the current local date-time, so the clock can be substituted.
 */
package nl.talririx.local_notifications.provider

import java.time.LocalDateTime

interface CurrentDateProvider {
    fun now(): LocalDateTime
}
