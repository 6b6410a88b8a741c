/*
 * Names a parking screen to show, with NONE for none of them.
 */
package nl.talririx.models.enums

enum class ParkingScreenType {
    ONBOARDING,
    HOME_SELECT,
    PAYMENT_ADDED,
    NONE
}
