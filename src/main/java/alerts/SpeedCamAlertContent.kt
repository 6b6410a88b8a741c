package alerts

import nl.talririx.controllers.fragments.signal.SignalBaseComponentFragment
import nl.talririx.controllers.fragments.signal.SignalComponent4Fragment

/** A speed cam: the card whose verify button asks the rate question (hidden for a cam rated lately). */
class SpeedCamAlertContent : AlertContent() {
    override fun newFragment(): SignalBaseComponentFragment = SignalComponent4Fragment()
}
