package app.popup

import android.view.View
import nl.talririx.features.pro.purchase.ProPurchaseActivity

/**
 * The buttons of a [PopupDialog]: kind 0 closes it, kind 1 opens the Pro purchase screen from the
 * popup's activity and closes it.
 */
class PopupButtonListener(val popup: PopupDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 1) popup.curOwner?.let { ProPurchaseActivity.start(it, "proExpired") }
        popup.dismiss()
    }
}
