package errors

import android.view.View

/**
 * The drop-down error's action button listener until an error is shown: no error has set an
 * action yet, so a tap runs nothing (DropDownErrorView.showError replaces it with the error's own).
 */
class ErrorActionClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
