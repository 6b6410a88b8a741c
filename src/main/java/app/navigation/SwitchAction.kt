/*
 * Wraps a parameterless action whose behavior is chosen by switchOn, and casts arg to the type
 * that case expects. Each case returns its result as Any: a notification manager, a Boolean, a DAO
 * or Unit. A mismatched arg causes a ClassCastException at invoke time.
 */
package app.navigation

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.State
import androidx.core.app.NotificationManagerCompat
import app.binding.LicenseInputBinding
import app.navigation4.SettingsDestination
import composables.dialogs.exit.ExitSheetEvent
import kotlinx.coroutines.runBlocking
import nl.talririx.parking.data.database.ParkingDatabase_Impl
import nl.talririx.parking.data.database.session.dao.SessionRemoteKeysDao_Impl
import settings.advanced.ExtraSettingsViewModel
import settings.advanced.ResetLockedFlagCoroutine

internal class SwitchAction(
    private val arg: Any,
    private val switchOn: Int
) : () -> Any {

    @Suppress("CyclomaticComplexMethod", "UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (switchOn) {
            0 -> {
                val navigationManager2 = arg as NavigationManager2
                NotificationManagerCompat.from(navigationManager2.context)
            }

            1 -> {
                val binding = arg as LicenseInputBinding
                val editText = binding.plateInput.editText
                // The safe cast leaves imm null when the service is unavailable, and then the
                // keyboard is simply not hidden.
                val imm = editText.context?.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as? InputMethodManager
                imm?.hideSoftInputFromWindow(
                    editText.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                Unit
            }

            2 -> {
                val viewModel = arg as ExtraSettingsViewModel
                // runBlocking blocks the calling thread until the reset coroutine finishes, so
                // updateUIState runs only after it.
                runBlocking(block = ResetLockedFlagCoroutine(viewModel))
                viewModel.updateUIState()
                Unit
            }

            3 -> {
                val currentDestination =
                    (arg as State<Any>).value as SettingsDestination
                // Returns true only when the current settings destination is the home destination.
                currentDestination is SettingsDestination.HomeDestination
            }

            4 -> SessionRemoteKeysDao_Impl(arg as ParkingDatabase_Impl)
            5 -> {
                val onEvent = arg as (ExitSheetEvent) -> Unit
                // Returns whatever onEvent returns.
                onEvent(ExitSheetEvent.DismissEvent.INSTANCE)
            }
            6 -> {
                (arg as Function0<*>).invoke()
                Unit
            }
            else -> (arg as () -> Unit).invoke()
        }
    }
}
