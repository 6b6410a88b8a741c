package app.main.ui

import androidx.lifecycle.viewModelScope
import app.permission.PermissionResult
import kotlinx.coroutines.launch
import nl.talririx.fmx.activities.main.MainActivity

/**
 * Dispatches one callback value by kind. Kind 0 casts it to a PermissionResult and shows an
 * accepted or denied status message. Any other kind casts it to a Boolean and calls
 * addLicensePlateScreenContent with its negation in the view model's scope.
 */
class MainActivityCallback(
    private val activity: MainActivity,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // NONE returns without any message, and a value of the wrong type throws on the
                // cast.
                when (value as PermissionResult) {
                    PermissionResult.ACCEPTED -> activity.showStatusMessage(true)
                    PermissionResult.DENIED -> activity.showStatusMessage(false)
                    PermissionResult.NONE -> return
                }
            }
            else -> {
                val isChecked = value as Boolean
                val viewModel = activity.mainViewModel
                viewModel.viewModelScope.launch {
                    viewModel.addLicensePlateScreenContent(!isChecked)
                }
            }
        }
    }

}
