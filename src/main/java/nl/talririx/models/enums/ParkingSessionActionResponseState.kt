/*
 * Outcomes of a parking session action, covering failure, success, payment and connectivity.
 */
package nl.talririx.models.enums

enum class ParkingSessionActionResponseState {
    ACTION_FAILED,
    ACTION_SUCCESS,
    ACTION_FAILED_FIRST_TRY,
    SET_PAYMENT_METHOD,
    NO_INTERNET,
    FINISHED_LOADING
}
