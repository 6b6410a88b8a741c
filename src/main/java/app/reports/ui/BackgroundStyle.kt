package app.reports.ui

/**
 * Where a report row stands in its group of rows for one road: alone, first, in the middle or
 * last. ReportItem rounds the row's corners and pads it by this.
 */
enum class BackgroundStyle {
    SINGLE,
    TOP,
    CENTER,
    BOTTOM
}
