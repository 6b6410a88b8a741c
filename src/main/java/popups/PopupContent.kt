package popups

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** What a [BindingPopupDialog] shows: makes its view binding and fills it for the dialog. */
interface PopupContent<B : ViewBinding> {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?): B

    /** Fills [binding] once it is on [dialog]; buttons may close the dialog. */
    fun bind(binding: B, dialog: Dialog) {}
}
