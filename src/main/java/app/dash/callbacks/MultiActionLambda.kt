/*
 * Runs one of three single-argument callbacks chosen by kind. It can mark the trip device type as
 * Dash when p1 is true, or map a chosen sound title back to a SoundOption. Any other kind opens
 * the Uri in second as a custom tab from the Context in first, using the session passed as p1.
 * Every branch returns Unit.
 */
package app.dash.callbacks

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.runtime.MutableState
import app.notification.CustomTabsHelper
import app.popup.SoundOption
import app.util.getWrappedContext
import nl.talririx.features.talvera.model.TripHistoryDeviceType

class MultiActionLambda(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                // A false argument leaves both the state and the callback untouched.
                if (p1 as Boolean) {
                    @Suppress("UNCHECKED_CAST")
                    val onValidDeviceName = first as (TripHistoryDeviceType) -> Unit
                    @Suppress("UNCHECKED_CAST")
                    val tripDeviceType = second as MutableState<TripHistoryDeviceType>
                    tripDeviceType.value = TripHistoryDeviceType.Dash
                    // The state is written first, so the callback receives Dash read back from it.
                    onValidDeviceName(tripDeviceType.value)
                }
                return Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onElbeNiaChanged = first as (SoundOption) -> Unit
                val text = p1 as String
                val context = second as Context
                // Option whose title matches the chosen text, OFF when none does
                val selected = SoundOption.entries.firstOrNull {
                    // Each entry's title resource is resolved in SoundOption.entries order, so if
                    // two titles are equal the earlier entry wins.
                    getWrappedContext(context).getString(it.titleRes) == text
                } ?: SoundOption.OFF
                onElbeNiaChanged(selected)
                return Unit
            }
            else -> {
                (p1 as CustomTabsSession).let { session ->
                    CustomTabsHelper.openCustomTab(first as Context, session, second as Uri)
                }
                return Unit
            }
        }
    }
}
