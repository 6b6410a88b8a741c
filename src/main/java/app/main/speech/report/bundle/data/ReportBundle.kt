package app.main.speech.report.bundle.data

import app.main.speech.report.bundle.types.SpeechReportType

/**
 * What a spoken report said: its [type], a [speed] when a number was said, and the [direction]
 * (0 the driver's own carriageway, 1 the other one).
 */
class ReportBundle(
    @JvmField val type: SpeechReportType?,
    @JvmField val speed: Int?,
    @JvmField val direction: Int,
)
