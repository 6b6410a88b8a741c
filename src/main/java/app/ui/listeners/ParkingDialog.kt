package app.ui.listeners

import android.content.Context
import androidx.appcompat.app.AlertDialog
import nl.talririx.R
import nl.talririx.parking.domain.model.Parking4411Session

/**
 * The summary of a parking session that has ended (stopped from the app, or found stopped on the
 * server); its close button hands the dialog to [onClose].
 */
class ParkingDialog(
    context: Context,
    session: Parking4411Session,
    onClose: (ParkingDialog) -> Unit,
) : AlertDialog(context) {
    init {
        setTitle(R.string.drawer_parking_summary_title)
        setMessage(context.getString(R.string.drawer_parking_summary_text, session.id.toString()))
        setButton(BUTTON_POSITIVE, context.getString(R.string.close)) { _, _ -> onClose(this) }
    }
}
