/*
 * Handles a view click according to kind: 0 cancels an ActionDialog, 1 runs a report item's
 * action, and any other value asks the upload fragment's view model to pick a picture. The target
 * must be the type that matches its kind, or the cast throws.
 */
package app.ui

import android.view.View
import nl.talririx.controllers.fragments.solvotix.SolvotixUploadPictureFragment
import nl.talririx.models.listitems.two.TwoReportListItem

class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as ActionDialog).cancel()
            1 -> (target as TwoReportListItem).action.invoke()
            else -> {
                val f = target as SolvotixUploadPictureFragment
                with(f.viewModel) { pickPicture(view!!.context, f) }
            }
        }
    }
}
