package shared.app.ui.fragments.smiley

import android.content.Context
import nl.talririx.controllers.fragments.smiley.SelectSmileyHomeFragment
import shared.app.ui.views.dialogs.OnBinaryChoiceSelectionListener

/**
 * The photo permission dialog shown before any request: the left button cancels (the list is shown
 * as it is), the right one asks for the permission.
 */
class StoragePermissionDeniedListener(private val fragment: SelectSmileyHomeFragment, private val context: Context) : OnBinaryChoiceSelectionListener {
    override fun onLeftChoiceSelected() = fragment.updateWidgetList(context)

    override fun onRightChoiceSelected() = fragment.requestStoragePermission()
}
