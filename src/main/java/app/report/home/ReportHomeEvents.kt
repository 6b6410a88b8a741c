package app.report.home

import app.eventbus.EventBus
import nl.talririx.fmcore.models.enums.ReportType

/**
 * The report type a user taps on a page of the report sheet, for the sheet that sends the report.
 * STICKY: a new subscriber (the sheet opened again) is not handed the type tapped the time before.
 */
object ReportHomeEvents {
    val reportTypeBus: Lazy<EventBus<ReportType>> = lazy { EventBus("reportTypeBus", EventBus.STICKY) }
}
