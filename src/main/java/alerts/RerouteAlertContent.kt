package alerts

import nl.talririx.controllers.fragments.signal.SignalBaseComponentFragment
import nl.talririx.controllers.fragments.signal.SignalComponent3Fragment

/** A closure with a reroute: the card with the extra description line that shows the incident's cause. */
class RerouteAlertContent : AlertContent() {
    override fun newFragment(): SignalBaseComponentFragment = SignalComponent3Fragment()
}
