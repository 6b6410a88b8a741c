/*
 * Lists five setting kinds as plain constants, including a NONE constant.
 */
package nl.talririx.models.enums

enum class TalveRaSettingType {
    NONE, NOTIFICATION, VEHICLE, PRIVACY, DEFAULT_TRIP_PURPOSE
}
