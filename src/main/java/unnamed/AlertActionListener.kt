package unnamed

import android.view.View
import nl.talririx.controllers.fragments.signal.SignalBaseComponentFragment
import shared.app.ui.fragments.signal.SignalUserAction

/**
 * The alert card's buttons (SignalBaseComponentFragment.bindAlertView): 0 closes the card (the
 * driver is done with it), 1 confirms the report (verify positive), 2 denies it (verify negative).
 */
class AlertActionListener(private val action: Int, private val owner: SignalBaseComponentFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> owner.dispatchEvent(SignalUserAction.USER_PASSED_REPORT)
            else -> SignalBaseComponentFragment.sendUserRatedReport(owner, v.context, action == 1)
        }
    }
}
