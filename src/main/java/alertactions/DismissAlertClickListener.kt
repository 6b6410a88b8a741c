package alertactions

import androidx.car.app.model.OnClickListener

/** The closing action of a car alert: nothing to do, the host closes the alert once it is tapped. */
class DismissAlertClickListener : OnClickListener {
    override fun onClick() {
    }
}
