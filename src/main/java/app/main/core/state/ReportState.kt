package app.main.core.state

import app.main.speech.report.bundle.types.SpeechReportType

/**
 * A speech report's state: its type and direction (0 own carriageway, 1 the other one). [mode] is
 * the report mode the confirm step reads for speed traps (non-zero: the report has a direction).
 */
class ReportState(
    @JvmField var reportType: SpeechReportType? = null,
    @JvmField var direction: Int = 0,
) {
    companion object {
        @JvmField var mode: Int = 0
    }
}
