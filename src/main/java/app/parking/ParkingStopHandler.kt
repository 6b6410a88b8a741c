package app.parking

import app.confirmation.ConfirmationBottomSheet

/**
 * The owner of a focus-mode "stop parking" confirmation sheet: the sheet whose primary button
 * sends the stop request, and the flag that request passes as its first try. The stop result
 * (account2.SignInAction kind 1) clears the sheet's loader, dismisses it, or retries once with
 * the flag cleared.
 */
interface ParkingStopHandler {
    val confirmationSheet: Lazy<ConfirmationBottomSheet>
    var forceStop: Boolean
}
