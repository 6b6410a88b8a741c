/*
 * Lets the user enter the SMS verification code for the forgot-password step of parking
 * onboarding, typed by hand or filled in from an incoming SMS. onCreate registers a receiver for
 * Play services SMS-retrieval broadcasts, and onDestroy unregisters it. onViewCreated starts the
 * user-consent listener, so a matching SMS leads the receiver to launch the consent intent with
 * request code 77. onActivityResult sends that code to processLogicAfterSMSObtained, which formats
 * the message and writes it into the input. updateContinueButton shows the continue button once
 * enough digits are present, and submitCode asks the SMS view model to verify using phone data
 * from the activity-scoped onboarding view model.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword

import a0.FmLog
import a1.ViewFinder
import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import ig.BaseFragment
import jj.ParkingOnboardingForgotPasswordSmsCodeBinding
import nl.talririx.R
import nl.talririx.fmcore.utils.span.SimpleColorSpan
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.nightmode.NightmodeFMTextInput
import crashlytics.CrashlyticsLogger as CrashReporter
import androidx.viewbinding.ViewBinding
import qe.ParkingOnboardingViewModel
import rr.ClickableTextSpan
import sg.SmsVerificationViewModel
import ug.SmsConsentLauncher
import ug.SmsErrorObserver
import ug.SmsStatusObserver
import vf.DialogClickListener
import yf.ClickListener

/**
 * The typed binding passed to BaseFragment is the one setBinding builds, and its view fields feed
 * the overridden properties and callbacks below.
 */
class ParkingOnboardingForgotPasswordSmsCodeFragment : BaseFragment<ParkingOnboardingForgotPasswordSmsCodeBinding>() {

    /**
     * Returns null while no binding exists, so callers must handle a missing button.
     */
    override val continueButton: MultiButton?
        get() = binding?.continueBtnVerification

    /**
     * Same null rule as continueButton: null whenever the binding is absent.
     */
    override val verificationInput: NightmodeFMTextInput?
        get() = binding?.verificationEditText

    /**
     * Minimum digit count checked by updateContinueButton, so a 6-digit entry makes the continue
     * button visible and a 5-digit one keeps it hidden.
     */
    val codeLength: Int = 6

    /**
     * Scoped to this fragment, so its SMS status and error state are dropped along with the
     * fragment.
     */
    val smsCodeViewModel: SmsVerificationViewModel by viewModels()
    /**
     * Scoped to the activity, so the country code, phone number and account id set on earlier
     * onboarding screens are read here.
     */
    val forgotPasswordViewModel: ParkingOnboardingViewModel by activityViewModels()

    // Opens the SMS user consent dialog once Play services has retrieved a matching message.
    val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                // Skips the broadcast when the fragment is not attached, because
                // startActivityForResult on a detached fragment throws.
                if (isAdded) {
                    val extras = intent.extras
                    val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                    when (status.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                            try {
                                // 77 is the same request code that onActivityResult matches to
                                // handle the consent result.
                                startActivityForResult(consentIntent, 77)
                            } catch (e: Exception) {
                                val message = "[ParkingRegistration] Sms exception: ${e}"
                                val logger = FmLog.getLogger()
                                // Logging goes into its own try block, so a StackOverflowError
                                // while logging is swallowed and the crash-report line below still
                                // runs.
                                try {
                                    logger?.error(message, e)
                                    FmLog.print(message)
                                } catch (overflow: StackOverflowError) {
                                }
                                try {
                                    // A crash reporter that throws IllegalStateException is
                                    // answered with a plain print rather than letting the failure
                                    // escape onReceive.
                                    CrashReporter.getInstance().log(message)
                                } catch (crashlyticsError: IllegalStateException) {
                                    FmLog.print("Exception logging to firebase crashlytics")
                                }
                            }
                        }

                        // A timeout only logs, so the user can still type the code by hand; any
                        // status other than success or timeout is ignored.
                        CommonStatusCodes.TIMEOUT -> {
                            val message = "[ParkingRegistration] Sms timed out"
                            FmLog.getLogger()?.info(message)
                            try {
                                CrashReporter.getInstance().log(message)
                            } catch (crashlyticsError: IllegalStateException) {
                                FmLog.print("Exception logging to firebase crashlytics")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consent listening begins once per view creation; any SMS it picks up arrives through
        // smsVerificationReceiver.
        SmsRetriever.getClient(view.context).startSmsUserConsent("88888")

        smsConsentLauncher = SmsConsentLauncher(this)

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // even though the fragment may live on.
        smsCodeViewModel.smsStatus.observe(viewLifecycleOwner, SmsStatusObserver(this))
        smsCodeViewModel.smsError.observe(viewLifecycleOwner, SmsErrorObserver(this))


        binding?.run {
            codeError.setOnClickListener(ClickListener(this@ParkingOnboardingForgotPasswordSmsCodeFragment, 18))
            codeError.movementMethod = LinkMovementMethod.getInstance()
            // Colours the code_error text and adds a clickable span. LinkMovementMethod, set just
            // above, is what makes that span respond to taps.
            codeError.text = app.util.StringUtils.applySpans(
                getString(R.string.code_error),
                listOf(SimpleColorSpan(codeError.context, R.color.button_light_blue), ClickableTextSpan {})
            )
            // Removes the highlight that LinkMovementMethod would otherwise draw behind the tapped
            // span.
            codeError.highlightColor = Color.TRANSPARENT

            // Restricts the code field to numeric input, matching the digit count checked in
            // updateContinueButton.
            verificationEditText.verificationTextInput.inputType = InputType.TYPE_CLASS_NUMBER
            sendnewCode.setOnClickListener(DialogClickListener(this@ParkingOnboardingForgotPasswordSmsCodeFragment, 16))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // SEND_PERMISSION limits delivery to broadcasters that hold that permission. This
        // registration is paired with the unregister call in onDestroy.
        activity?.registerReceiver(smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Returns the root of the binding held by the base class, or null when there is none.
        return binding?.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any other request code is ignored here.
            77 -> processLogicAfterSMSObtained(resultCode, data)
            else -> {}
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Must mirror the registration in onCreate. Unregistering a receiver that was never
        // registered throws.
        activity?.unregisterReceiver(smsVerificationReceiver)
    }

    private fun processLogicAfterSMSObtained(
        resultCode: Int,
        data: Intent?,
    ) {
        // A cancelled consent dialog or a missing result intent leaves the input untouched.
        if (resultCode == RESULT_OK && data != null) {
            // A missing message extra becomes an empty string before formatCode, so formatCode
            // never receives null.
            val smsMessage = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
            val sms = smsCodeViewModel.formatCode(smsMessage)
            binding?.verificationEditText?.setText(sms)
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        // Views are looked up one by one instead of through a generated bind call, and each
        // required id is checked before the binding is built.
        val view = layoutInflater.inflate(R.layout.fragment_parking_onboarding_forgot_password_sms_code, null, false)
        // missingId always holds the id currently being checked, so the exception names the first
        // view that is absent. For example, if codeSentText is missing, the message reports
        // codeSentText.
        var missingId = R.id.codeError
        val codeError = ViewFinder.findChildViewById(view, R.id.codeError) as NightmodeTextView?
        if (codeError != null) {
            missingId = R.id.codeSentText
            val codeSentText = ViewFinder.findChildViewById(view, R.id.codeSentText) as NightmodeTextView?
            if (codeSentText != null) {
                missingId = R.id.continueBtnVerification
                val continueBtnVerification =
                    ViewFinder.findChildViewById(view, R.id.continueBtnVerification) as MultiButton?
                if (continueBtnVerification != null) {
                    missingId = R.id.parkingImage
                    // parkingImage and passwordHeader must exist, but they are not stored in the
                    // binding.
                    if (ViewFinder.findChildViewById(view, R.id.parkingImage) as ImageView? != null) {
                        missingId = R.id.passwordHeader
                        if (ViewFinder.findChildViewById(view, R.id.passwordHeader) as NightmodeTextView? != null) {
                            missingId = R.id.sendnewCode
                            val sendnewCode = ViewFinder.findChildViewById(view, R.id.sendnewCode) as NightmodeTextView?
                            if (sendnewCode != null) {
                                missingId = R.id.verificationEditText
                                val verificationEditText =
                                    ViewFinder.findChildViewById(view, R.id.verificationEditText) as NightmodeFMTextInput?
                                if (verificationEditText != null) {
                                    missingId = R.id.verificationTextContainer
                                    val verificationTextContainer =
                                        ViewFinder.findChildViewById(view, R.id.verificationTextContainer) as FrameLayout?
                                    if (verificationTextContainer != null) {
                                        return ParkingOnboardingForgotPasswordSmsCodeBinding(
                                            view as NightmodeConstraintLayout,
                                            codeError,
                                            codeSentText,
                                            continueBtnVerification,
                                            sendnewCode,
                                            verificationEditText,
                                            verificationTextContainer
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. It turns the tracked id into its resource name
        // for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun updateContinueButton(): Boolean {
        // Stays false when the binding is null, so the caller treats the button as inactive.
        var active = false
        binding?.run {
            // Uses at least rather than exactly, so an entry longer than six digits also enables
            // the button.
            if (verificationEditText.code.length >= codeLength) {
                continueBtnVerification.visibility = View.VISIBLE
                active = true
            } else {
                // INVISIBLE rather than GONE keeps the button's layout space, so the screen does
                // not shift while typing.
                continueBtnVerification.visibility = View.INVISIBLE
            }
        }

        return active
    }

    override fun submitCode() {
        // Puts the button into its loading state before the request starts. The result is expected
        // to arrive through the smsStatus and smsError observers set up in onViewCreated.
        binding?.continueBtnVerification?.startLoading()
        // Only the phone data and the account id are passed here; the entered code is not an
        // argument of this call.
        smsCodeViewModel.verifySmsCode(
            forgotPasswordViewModel.countryCode,
            forgotPasswordViewModel.phoneNumber,
            try { forgotPasswordViewModel.accountId } catch (e: Exception) { "0" }
        )
    }

}
