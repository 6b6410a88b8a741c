package parkingalert

import androidx.car.app.CarContext
import androidx.car.app.model.OnClickListener

/**
 * The confirming action of a parking alert in the car (start or stop a session, or their retry
 * when [isRetry]): it runs [action]; the host closes the alert.
 */
class StopParkingClickListener(
    val carContext: CarContext,
    val isRetry: Boolean,
    private val action: () -> Any?,
) : OnClickListener {
    override fun onClick() {
        action()
    }
}
