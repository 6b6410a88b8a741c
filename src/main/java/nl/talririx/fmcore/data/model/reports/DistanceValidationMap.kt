package nl.talririx.fmcore.data.model.reports

/** The distance bounds a report screen validates reports against (the legacy overlay holds one). */
class DistanceValidationMap
