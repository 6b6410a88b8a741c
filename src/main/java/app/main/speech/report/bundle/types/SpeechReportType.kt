package app.main.speech.report.bundle.types

/** The report type a speech report names, by its server id (ReportType.typeId). */
class SpeechReportType(@JvmField val typeId: Int)
