package permissions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.talririx.controllers.activities.route.LoadContactsTask
import nl.talririx.controllers.activities.route.RouteActivityViewModel

/**
 * The answer to the route search's contacts permission request (PermissionChecker.requestPermissions):
 * the view model learns whether contacts may be read, and once granted the contacts are listed.
 */
class ContactsPermissionCallback(private val viewModel: RouteActivityViewModel) : (String, Boolean) -> Unit {
    override fun invoke(permission: String, granted: Boolean) {
        viewModel.hasContactsPermission.postValue(granted)
        if (granted) {
            viewModel.viewModelScope.launch(block = LoadContactsTask(viewModel, null))
        }
    }
}
