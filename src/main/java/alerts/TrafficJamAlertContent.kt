package alerts

import nl.talririx.controllers.fragments.signal.SignalBaseComponentFragment
import nl.talririx.controllers.fragments.signal.SignalComponent3Fragment

/** A traffic jam with a cause: the card with the extra description line that shows the cause. */
class TrafficJamAlertContent : AlertContent() {
    override fun newFragment(): SignalBaseComponentFragment = SignalComponent3Fragment()
}
