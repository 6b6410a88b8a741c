package handlers

import android.view.View
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.onboarding.register.ParkingRegistrationSmsCodeFragment
import smsverification.SmsVerificationViewModel

/**
 * Shows the register SMS step's code status: a new code sent brings back the "code sent" text and
 * its help link (and hides "send new code"); a code that could not be sent is shown as an error.
 */
class CodeStateHandler(private val fragment: ParkingRegistrationSmsCodeFragment) : (Int) -> Unit {
    override fun invoke(status: Int) {
        when (status) {
            SmsVerificationViewModel.CODE_SENT -> fragment.binding?.apply {
                codeSentText.visibility = View.VISIBLE
                codeError.visibility = View.VISIBLE
                sendnewCode.visibility = View.GONE
            }
            SmsVerificationViewModel.CODE_NOT_SENT -> fragment.errorHandler?.invoke(fragment.getString(R.string.code_error))
        }
    }
}
