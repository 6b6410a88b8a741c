package shared.app.ui.fragments.smiley

import app.permissions.PermissionChecker
import nl.talririx.controllers.fragments.smiley.SelectSmileyHomeFragment
import shared.app.config.permissions.StoragePermission
import shared.app.system.permissions.PermissionHistory

/** Asks for the photo permission (and records the request); once granted the widget list shows the photo widget as usable. */
internal fun SelectSmileyHomeFragment.requestStoragePermission() {
    val activity = activity ?: return
    PermissionHistory.setLastRequest(activity)
    PermissionChecker.requestPermissions(activity, arrayOf(StoragePermission.permission)) { _, granted ->
        if (granted) context?.let { updateWidgetList(it) }
    }
}
