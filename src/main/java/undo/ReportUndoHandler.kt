package undo

import android.view.View

/**
 * The undo action of the trip list's removal snackbar. Tapping it dismisses the snackbar with
 * DISMISS_EVENT_ACTION, on which SnackbarCallback puts the pending trips back; the click itself
 * has nothing more to do.
 */
class ReportUndoHandler : View.OnClickListener {
    override fun onClick(view: View) = Unit
}
