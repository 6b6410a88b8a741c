/*
 * Adapts no-argument callbacks to one function type, holding three captured values plus the
 * selector a. Selector 0 forwards the captured connection manager, driver wrapper and string to
 * the static helper a. Any other selector opens the calendar settings destination through the
 * captured one-argument callback when the calendar is unlocked, and otherwise calls the captured
 * fallback.
 */
package androidx.room

import app.navigation4.SettingsDestination
import kotlinx.coroutines.runBlocking
import settings.general.NavigationViewModel
import kotlin.coroutines.EmptyCoroutineContext

// Shared no-argument callback; [a] selects which callback body runs.
class d(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val a: Int,
    @JvmField val d: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (a) {
            0 -> BaseRoomConnectionManager.DriverWrapper.a(
                b as BaseRoomConnectionManager,
                c as BaseRoomConnectionManager.DriverWrapper,
                d as String
            )
            else -> {
                val viewModel = b as NavigationViewModel
                val context = viewModel.application
                // runBlocking holds the calling thread until the suspending unlock check returns,
                // and only then is one of the two captured callbacks chosen.
                if (runBlocking(EmptyCoroutineContext) { viewModel.isCalendarUnlocked(context) }) {
                    (c as (Any?) -> Any?).invoke(SettingsDestination.AdvancedDestination.CalendarDestination)
                } else {
                    (d as () -> Any?).invoke()
                }
                Unit
            }
        }
    }
}
