/*
 * Names three warning states: no warning, or one of two trip-logging cases.
 */
package nl.talririx.models.enums

enum class TalveRaWarningStatus {
    NO_WARNING,
    TURNED_OFF_LOGGING_TRIPS,
    SUBSCRIPTION_ENDED_TRIP_LOGGING
}
