package parkingalert

import androidx.car.app.model.AlertCallback

/** Runs [onClosed] when a parking alert goes away, whether dismissed or cancelled. */
class AlertDismissCallback(private val onClosed: () -> Any?) : AlertCallback {
    override fun onCancel(reason: Int) {
        onClosed()
    }

    override fun onDismiss() {
        onClosed()
    }
}
