/*
 * Runs the SMS-code step of parking registration, where the user enters the code texted to their
 * phone and it is sent off for checking. The typed code is stored on the activity-shared
 * registration view model, and submitCode sends it with that model's request id and phone number
 * to a fragment-scoped verification view model, whose status and result LiveData are handled by
 * outside handlers. An SMS user-consent request plus a broadcast receiver can fill in the code: a
 * received message opens the consent screen, and its result is parsed into the input field. The
 * receiver is registered in onCreate and unregistered in onDestroy, so it outlives the view, and
 * every view access goes through the nullable binding.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register

import text.Analytics
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import app.util.StringUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.SmsCodeFragmentBinding
import handlers.CodeStateHandler
import handlers.ErrorHandler
import handlers.SimpleOverlay
import util.DimensionUtils
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.utils.span.SimpleColorSpan
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.nightmode.NightmodeFMTextInput
import app.core.ui.parking.onboarding.register.ParkingRegistrationViewModel as ParkingOnboardingViewModel
import smsverification.SmsVerificationViewModel
import clickspan.CallbackSpan as ClickSpan

class ParkingRegistrationSmsCodeFragment : BaseFragment<SmsCodeFragmentBinding?>() {

    /**
     * Scoped to the activity, so the phone number, request id and typed code are shared with the
     * other onboarding fragments of the same activity.
     */
    private val parkingViewModel: ParkingOnboardingViewModel by activityViewModels()

    /**
     * Scoped to this fragment alone, so its verification state is dropped when the fragment is
     * destroyed.
     */
    private val verificationViewModel: SmsVerificationViewModel by viewModels(
        ownerProducer = { this }
    )


    /*
    -------------------------------------------------------------------------------------------------------
    Initialization and configurations
    -------------------------------------------------------------------------------------------------------
    */

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): SmsCodeFragmentBinding? {
        // Inflated with a null parent, so the container argument is not used and the layout is not
        // attached here.
        val root = layoutInflater.inflate(R.layout.fragment_parking_onboarding_registration_sms_code, null)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.accountHeader
        if (ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.accountHeader) != null) {
            missingId = R.id.codeError
            val codeError = ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.codeError)
            if (codeError != null) {
                missingId = R.id.codeSentText
                val codeSentText = ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.codeSentText)
                if (codeSentText != null) {
                    missingId = R.id.continueBtnVerification
                    val continueBtnVerification =
                        ViewBindings.findChildViewById<MultiButton>(root, R.id.continueBtnVerification)
                    if (continueBtnVerification != null) {
                        missingId = R.id.sendnewCode
                        val sendnewCode = ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.sendnewCode)
                        if (sendnewCode != null) {
                            missingId = R.id.verificationEditText
                            val verificationEditText =
                                ViewBindings.findChildViewById<NightmodeFMTextInput>(root, R.id.verificationEditText)
                            if (verificationEditText != null) {
                                missingId = R.id.verificationTextContainer
                                val verificationTextContainer =
                                    ViewBindings.findChildViewById<FrameLayout>(root, R.id.verificationTextContainer)
                                if (verificationTextContainer != null) {
                                    // accountHeader is only checked for presence; the binding is
                                    // built from the root and the six other views.
                                    return SmsCodeFragmentBinding(
                                        root as NightmodeConstraintLayout,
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
        // Turns the id of the first missing view into its resource name for the exception message,
        // e.g. a layout without codeSentText fails with that view's name after accountHeader and
        // codeError were found.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null evEnabled counts as false, so the parking title is shown until the flag is explicitly
     * true.
     */
    override fun getPageTitle(): String {
        return if (parkingViewModel.evEnabled.value == true) {
            getString(R.string.enable_ev)
        } else {
            getString(R.string.parking_enable_action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        errorHandler = ErrorHandler(this)

        // Code status changes go to CodeStateHandler and the final verification result to
        // SimpleOverlay, both bound to the view lifecycle so they stop when the view is destroyed.
        verificationViewModel.codeStatus.observe(viewLifecycleOwner, Observer(CodeStateHandler(this)))

        val verificationResult = verificationViewModel.verificationResult
        verificationResult.observe(viewLifecycleOwner, Observer(SimpleOverlay(this)))

        /**
         * Start the consent step so we are ready for the access be granted.
         */
        SmsRetriever.getClient(view.context).startSmsUserConsent("FLITSMEISTR")

        // The setup below is skipped if the base class has no binding.
        val binding = this.binding
        if (binding != null) {
            binding.codeError.run {
                // Tapping the error text hides the sent and error messages and reveals the resend
                // link.
                setOnClickListener({ showCodeError(this@ParkingRegistrationSmsCodeFragment) })
                movementMethod = LinkMovementMethod.getInstance()

                text = StringUtils.applySpans(
                    getString(R.string.code_error),
                    listOf(
                        SimpleColorSpan(context, R.color.button_light_blue),
                        ClickSpan {}
                    )
                )
                // Zero is a transparent colour, so tapping the link span shows no highlight.
                highlightColor = 0
            }
            // Resending reuses the phone number kept on the shared registration model.
            binding.sendnewCode.setOnClickListener({
                verificationViewModel.resend(parkingViewModel.phoneNumber)
            })

            binding.verificationEditText.run {
                // Number input only, so the soft keyboard shows digits for the code.
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                // The typed code goes to the flow's state, which submitCode sends.
                textChangedListener = { parkingViewModel.verificationCode = it; updateButtonState() }
            }
        }

        Analytics.track("parkeren registreren",
                        StringParam("stap", "3 sms"))
    }

    /*
    -------------------------------------------------------------------------------------------------------
    Fragment lifecycle / method overrides
    -------------------------------------------------------------------------------------------------------
    */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view from the base call is ignored; the root of the current binding is returned, or
        // null without one.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding?.root
    }


    /*
    -------------------------------------------------------------------------------------------------------
    States / listeners and change callbacks
    -------------------------------------------------------------------------------------------------------
    */
    override fun getCodeInput() = binding?.verificationEditText

    override fun getContinueButton() = binding?.continueBtnVerification

    /**
     * The button shows loading until the verification observers react to the outcome.
     */
    override fun submitCode() {
        binding?.continueBtnVerification?.showLoading()
        verificationViewModel.verifyCode(
                parkingViewModel.requestId,
                parkingViewModel.phoneNumber,
                try {
                    // If reading the stored code throws, the literal "0" is submitted in its
                    // place.
                    parkingViewModel.verificationCode
                } catch (e: Exception) {
                    "0"
                })
    }

    /**
     * Enables continue once the input holds six or more characters and reports that state: "12345"
     * gives disabled and false, "123456" gives enabled and true; with no binding it returns false.
     */
    override fun updateButtonState(): Boolean {
        return binding?.let {
            if (it.verificationEditText.inputText.length >= 6) {
                it.continueBtnVerification.isEnabled = true
                true
            } else {
                it.continueBtnVerification.isEnabled = false
                false
            }
        } ?: run { false }
    }

    /**
     * [SmsRetriever]
     *
     * Broadcast receiver waits for an SMS to be retrieved or timed out
     */
    private val smsVerificationReceiver = object : BroadcastReceiver() {

        // Only SMS-retrieved broadcasts are handled; any other action is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                // Broadcasts arriving while the fragment is not attached are dropped, since
                // launching the consent screen needs an attached fragment.
                if (isAdded) {

                    val extras = intent.extras
                    // The cast is unconditional, so a broadcast with no status extra throws here
                    // instead of being skipped.
                    val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

                    when (smsRetrieverStatus.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            // On success the broadcast carries the consent intent, which asks the
                            // user to allow the app to read that one message.
                            val consentIntent = extras!!.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                            try {
                                // Request code 77 is matched in onActivityResult to pick up the
                                // approved message.
                                startActivityForResult(consentIntent!!, 77)
                            } catch (e: Exception) {
                                val msg = "[ParkingRegistration] Sms exception: ${e.stackTraceToString()}"
                                val logger = DimensionUtils.logger()
                                // Only a StackOverflowError from these logging calls is swallowed;
                                // the Crashlytics step below still runs.
                                try {
                                    logger?.error(msg, e)
                                    DimensionUtils.logError(msg)
                                } catch (overflow: StackOverflowError) {
                                    // Logging failures are ignored.
                                }

                                try {
                                    // Crashlytics throws IllegalStateException when it is not
                                    // initialised, which falls back to the local error log.
                                    FirebaseCrashlytics.getInstance().log(msg)
                                } catch (e: IllegalStateException) {
                                    DimensionUtils.logError("Exception logging to firebase crashlytics")
                                }
                            }
                        }

                        // A timeout is only logged; the user can still type the code by hand. Any
                        // other status code is ignored.
                        CommonStatusCodes.TIMEOUT -> {
                            val logger = DimensionUtils.logger()
                            logger?.info("[ParkingRegistration] Sms timed out")

                            try {
                                FirebaseCrashlytics.getInstance().log("[ParkingRegistration] Sms timed out")
                            } catch (e: IllegalStateException) {
                                DimensionUtils.logError("Exception logging to firebase crashlytics")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an approved consent for request 77 with data is used; a declined consent leaves the
        // field as it is.
        if (requestCode == 77 && resultCode == Activity.RESULT_OK && data != null) {
            val message: String = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty()
            // A missing message extra becomes an empty string before the code is extracted.
            val verificationCode = verificationViewModel.extractCode(message)
            // Set the verification code
            binding?.verificationEditText?.inputText = verificationCode
        }
    }

    /**
     * Registered on the activity with the SmsRetriever send permission, so only a sender holding
     * it can deliver this broadcast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        activity?.registerReceiver(smsVerificationReceiver, filter, SmsRetriever.SEND_PERMISSION, null)
    }

    /**
     * Unregisters in the lifecycle step matching registration, so the receiver lives exactly as
     * long as the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(smsVerificationReceiver)
    }

    companion object {

        const val INITIAL_STATE = 0

        /*
        -------------------------------------------------------------------------------------------------------
        Button click listeners
        -------------------------------------------------------------------------------------------------------
        */
        @JvmStatic
        fun showCodeError(fragment: ParkingRegistrationSmsCodeFragment) {
            // Resets to the resend state: the explanatory texts are hidden, the resend link is
            // shown and the input's error styling is cleared.
            fragment.binding?.apply {
                codeSentText.visibility = View.GONE
                codeError.visibility = View.GONE
                sendnewCode.visibility = View.VISIBLE
                verificationEditText.clearErrorState()
            }
        }
    }
}
