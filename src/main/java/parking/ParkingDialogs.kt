package parking

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import nl.talririx.R
import nl.talririx.models.data.events.ParkingGuidanceEvent
import nl.talririx.services.parking.model.common.Parking4411Session

/** On arrival in a parking zone: offers to start a parking session (the parking screen). */
class ParkingSessionDialog(context: Context) : AlertDialog(context) {
    init {
        setTitle(R.string.parking_start_session)
        setMessage(context.getString(R.string.drawer_parking_session_text))
        setButton(BUTTON_POSITIVE, context.getString(R.string.start_parking)) { _, _ ->
            context.startActivity(ParkingIntents.createIntent(context, null, 6).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
    }
}

/** Tells that the parking garage on the route is (almost) full; the event is set before show(). */
class ParkingGuidanceDialog(context: Context) : AlertDialog(context) {
    var parkingGuidanceEvent: ParkingGuidanceEvent? = null

    init {
        setTitle(R.string.parking_guidance)
        setButton(BUTTON_POSITIVE, context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
    }

    override fun show() {
        val full = parkingGuidanceEvent?.reason == ParkingGuidanceEvent.Reason.PARKING_FULL
        setMessage(context.getString(if (full) R.string.drawer_parking_guidance_full else R.string.drawer_parking_guidance_almost_full))
        super.show()
    }
}

/** The summary of an ended 4411 parking session. */
class ParkingTransactionSummaryDialog(context: Context, session: Parking4411Session) : AlertDialog(context) {
    init {
        setTitle(R.string.drawer_parking_summary_title)
        setMessage(context.getString(R.string.drawer_parking_summary_text, session.id.toString()))
        setButton(BUTTON_POSITIVE, context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
    }
}
