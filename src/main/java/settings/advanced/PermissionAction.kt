/*
 * A zero-argument action with two behaviours. Kind 0 either requests a privacy permission in the
 * app or opens the app's system details page. Any other kind sets a Boolean state to true, then
 * launches a coroutine that adds a license plate, using a handler built from the dispatcher and
 * that same state.
 */
package settings.advanced

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.callbacks2.ActionDispatcher

import kotlinx.coroutines.launch

import app.apptop.AppTopActionFunction

import app.permissions.PermissionChecker

import app.features.shared.AddLicensePlateCoroutine
import app.features.shared.LicensePlate4411ViewModel

class PermissionAction(
    val model: ViewModel,
    val context: Any?,
    val payload: Any?,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        if (kind == 0) {
            val permissionItem = payload as PrivacyViewModel.PermissionItem
            val viewModel = model as PrivacyViewModel
            val permission = permissionItem.permissionString
            (context as Activity?)?.let { activity ->
                if (
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) &&
                    !PermissionChecker.hasRequestedBefore(activity, permission)
                ) {
                    PermissionChecker.requestPermissions(activity, arrayOf(permission), PrivacyRequestCallback(viewModel, activity))
                } else {
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null),
                        ),
                    )
                }
            }
            return Unit
        }

        val state = context as MutableState<Boolean>
        // The state is set to true before the coroutine starts, and the handler receives the same
        // state object.
        state.value = true
        val handler = AppTopActionFunction(5, payload as ActionDispatcher, state)
        val viewModel = model as LicensePlate4411ViewModel
        // Launching in viewModelScope ties the coroutine to the view model's lifetime.
        viewModel.viewModelScope.launch(block = AddLicensePlateCoroutine(viewModel, false, handler, null))
        return Unit
    }
}
