package app.common.filters.reports

/** The report filter's state that a report screen keeps (the legacy overlay holds one). */
class StateStore
