/*
 * Wraps icon selection as a function value that forwards each given icon, with the stored
 * confirmation target, to selectIcon.
 */
package app.bottomsheet2

import app.dialogs5.ConfirmationDialogViewModel
import nl.talririx.models.enums.AppIcon

internal class AppIconSelectHandler(
    private val viewModel: AppIconViewModel,
    private val target: ConfirmationDialogViewModel
) : (AppIcon) -> Unit {
    override fun invoke(icon: AppIcon) {
        viewModel.selectIcon(icon, target)
    }
}
