/*
 * Lists two bottom sheet kinds, FILE_TYPE and TRIP_TYPES, as plain constants.
 */
package nl.talririx.models.enums

enum class TalveRaBottomSheetType {
    FILE_TYPE, TRIP_TYPES
}
