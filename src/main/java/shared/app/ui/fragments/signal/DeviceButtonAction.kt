package shared.app.ui.fragments.signal

import android.content.Context
import nl.talririx.controllers.fragments.signal.SignalBaseComponentFragment
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.models.data.ble.one.TalririxOneButtonEvent
import shared.app.core.models.rating.RatingMode

/**
 * A press on the connected device's buttons rates the card's report, as the HUD does with them:
 * the blue button confirms, the red one denies. Other button events and unrateable reports are ignored.
 */
class DeviceButtonAction(
    private val owner: SignalBaseComponentFragment,
    private val event: TalririxOneButtonEvent,
) : (Context, BaseReport) -> Unit {
    override fun invoke(context: Context, report: BaseReport) {
        if (!event.isPressed() || !report.isReportRateable()) return
        if (event.isBlueButton() || event.isRedButton()) {
            SignalBaseComponentFragment.sendUserRatedReport(owner, context, event.isBlueButton(), RatingMode.FM_ONE)
        }
    }
}
