package app.callbacks6

import app.notification.SoftInputHelper
import kotlinx.coroutines.delay
import nl.talririx.views.SelectCountryWithEditTextView

/**
 * Waits 200 ms, then hands the view's edit text to [SoftInputHelper.showKeyboard].
 */
suspend fun selectCountryDelayJob(view: SelectCountryWithEditTextView) {
    // delay suspends without blocking. Cancelling the coroutine during the wait skips the keyboard
    // request.
    delay(200L)
    SoftInputHelper.showKeyboard(view.editText)
}
