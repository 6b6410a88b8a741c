package nl.talririx.fmcore.models.eventbuses

/**
 * Possible Alert Status
 */
enum class AlertStatus {
    /**
     * There may be an alert for this report
     */
    ACTIVE,

    /**
     * This report must not be alerted about
     */
    INACTIVE,
}
