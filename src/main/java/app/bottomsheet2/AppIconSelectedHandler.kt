/*
 * Holds an icon view model, a fixed app icon and a confirmation view model. When invoked, it asks
 * the view model to select that fixed icon.
 */
package app.bottomsheet2

import app.dialogs5.ConfirmationDialogViewModel
import nl.talririx.models.enums.AppIcon

internal class AppIconSelectedHandler(
    private val viewModel: AppIconViewModel,
    private val appIcon: AppIcon,
    private val callback: ConfirmationDialogViewModel,
) : (AppIcon) -> Unit {

    override fun invoke(it: AppIcon) {
        viewModel.selectIcon(appIcon, callback)
    }

}
