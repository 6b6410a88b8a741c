package shared.app.ui.fragments.smiley

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import nl.talririx.controllers.fragments.smiley.SelectSmileyHomeFragment
import shared.app.ui.views.dialogs.OnBinaryChoiceSelectionListener

/**
 * The photo permission dialog shown after an earlier request: the left button opens the app's
 * system settings (where a refused permission is granted), the right one asks again.
 */
class StoragePermissionListener(private val fragment: SelectSmileyHomeFragment) : OnBinaryChoiceSelectionListener {
    override fun onLeftChoiceSelected() {
        val context = fragment.context ?: return
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        )
    }

    override fun onRightChoiceSelected() = fragment.requestStoragePermission()
}
