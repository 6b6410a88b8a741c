package nl.talririx.fmcore.data.model.reports

/**
 * A list of reports of one kind, such as the speed cameras the user muted.
 */
class ReportList<T : BaseReport> : ArrayList<T>()
