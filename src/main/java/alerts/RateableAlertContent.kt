package alerts

import nl.talririx.controllers.fragments.signal.SignalBaseComponentFragment
import nl.talririx.controllers.fragments.signal.SignalComponent1Fragment

/** An alert the user can confirm or deny: the card with the verify buttons. */
class RateableAlertContent : AlertContent() {
    override fun newFragment(): SignalBaseComponentFragment = SignalComponent1Fragment()
}
