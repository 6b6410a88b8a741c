package app.lib.ui.dialogs.elbenia

import androidx.fragment.app.DialogFragment

/** The store's answer to the view-based buy dialog's purchase: the offer closes, as the Compose sound-pack dialog's does. */
class PurchaseCallback(private val buyDialog: DialogFragment) : (Int) -> Unit {

    override fun invoke(responseCode: Int) {
        buyDialog.dismissAllowingStateLoss()
    }
}
