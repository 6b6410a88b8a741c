/*
 * Runs the password step of registration: it shows the email passed in the navigation arguments,
 * rates the typed password with zxcvbn, and signs up at Parse or first redeems an invite code. The
 * rating path goes from updatePasswordStrength, which measures the password and stores the result
 * in strength, to showStrength, which maps the score to an icon and a progress value, to
 * updateStrengthIndicator, which sets those views. The highest rating turns on a rainbow bar and
 * the hosting RegisterActivity's confetti, and any lower state turns them off. Continuing either
 * launches RedeemInviteCoroutine or calls registerAccount, whose listener navigates onward or
 * shows an account error.
 */
package nl.talririx.controllers.fragments.register

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy

import com.nulabinc.zxcvbn.Strength
import com.nulabinc.zxcvbn.Zxcvbn
import com.parse.ParseUser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nl.talririx.R
import nl.talririx.controllers.activities.register.RegisterActivity
import nl.talririx.controllers.fragments.base.continuebutton.BaseInputContinueButtonFragment
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.enums.AccountActionResult
import nl.talririx.views.RainbowProgressBar
import nl.talririx.views.nightmode.NightmodeFMTextInput

import shared.app.controllers.fragments.register.ClearListener
import shared.app.controllers.fragments.register.CodeInputListener
import shared.app.controllers.fragments.register.PasswordChangeListener
import app.main.controllers.fragments.base.continuebutton.TextChangeListener as PasswordTextListener
import shared.app.controllers.fragments.register.RedeemInviteCoroutine
import shared.app.controllers.fragments.register.RedeemInviteListener
import app.util.navigateSafely
import text.Analytics
import app.account.AccountManager as ParseAccountService
import shared.app.gateway.parse.SignUpCallback
import shared.app.services.callbacks.account.RegistrationResultListener
import app.notification.SoftInputHelper as FocusedViewHolder
import shared.app.util.InviteCodes
import app.parse.AccountErrorHandler

import androidx.navigation.fragment.NavHostFragment

class RegisterPasswordFragment : BaseInputContinueButtonFragment() {

    /**
     * Arguments are read lazily on first access to value, in onViewCreated and registerAccount; a
     * fragment with no arguments bundle throws IllegalStateException there.
     */
    private val argsLazy : NavArgsLazy<RegisterPasswordArgs> = NavArgsLazy(RegisterPasswordArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val zxcvbn : Zxcvbn = Zxcvbn()
    /**
     * Last zxcvbn measurement; only updatePasswordStrength replaces this default.
     */
    private var strength: Strength =
        Strength ()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_register_password, container, false)
    }

    override fun onDetach() {
        super.onDetach()

        // Leaving the activity stops its confetti, so a super-secure celebration does not outlive
        // this step.
        if (activity is RegisterActivity) {
            (activity as RegisterActivity).stopConfetti()
        }
    }

    override fun onStop() {
        super.onStop()

        // Hides the keyboard of the view recorded as last focused, if it still exists, and then
        // clears the reference so a stale view is not kept.
        FocusedViewHolder.lastFocusedView?.get()?.let {
            val imm = it.context
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        FocusedViewHolder.lastFocusedView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<NightmodeTextView>(R.id.fragmentRegisterPasswordEmail)
            ?.text = argsLazy.value.email

        // Sets the continue button from the current input before any text listener is attached.
        updateButtonState()

        requireView().findViewById<NightmodeFMTextInput>(R.id.fragmentRegisterPasswordInputEditText)
            ?.textChangedListener = PasswordTextListener(this)

        textListener = PasswordChangeListener(this)

        activity?.intent?.run {
            // An invite code passed in the intent is accepted only if InviteCodes considers it
            // valid: it is prefilled, the redeem button is swapped for the code field, and the
            // extra is removed so a recreated view does not apply it again.
            if (hasExtra("actionFriendCode")) {
                val actionFriendCode = activity?.intent?.extras?.get("actionFriendCode") as String
                if (InviteCodes.isValid(actionFriendCode)) {
                    requireView().findViewById<NightmodeFMTextInput>(R.id.codeTextInput)
                        .inputText = actionFriendCode
                    requireView().findViewById<MultiButton>(R.id.fragmentRegisterPasswordRedeemInviteButton) ?.visibility = View.GONE
                    requireView().findViewById<NightmodeFMTextInput>(R.id.codeTextInput) ?.visibility = View.VISIBLE

                    activity?.intent?.removeExtra("actionFriendCode")
                }
            }
        }

        requireView().findViewById<MultiButton>(R.id.fragmentRegisterPasswordRedeemInviteButton)
            ?.setOnClickListener(RedeemInviteListener(this))

        val inviteCodeInput = requireView().findViewById<NightmodeFMTextInput>(R.id.codeTextInput)
        inviteCodeInput.onClearListener = ClearListener(inviteCodeInput)
        inviteCodeInput.onInputListener = CodeInputListener(inviteCodeInput, this)
        // Visible-password variation shows the invite code as typed rather than masked.
        inviteCodeInput.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Only the hiding case is handled: focus leaves the invite code field and its keyboard is
        // hidden.
        if (!isVisibleToUser) {
            view?.findViewById<NightmodeFMTextInput>(R.id.codeTextInput)?.editText?.run {
                clearFocus()

                val imm = context?.getSystemService (Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /*
     * Helper methods
     */

    fun setContinueLoading(loading: Boolean) {
        // Set to true before a redeem or sign-up starts; the registration listener sets it back to
        // false.
        if (loading)
            requireView().findViewById<MultiButton>(R.id.fragmentRegisterPasswordContinueButton)
                .startLoading()
        else
            requireView().findViewById<MultiButton>(R.id.fragmentRegisterPasswordContinueButton)
                .stopLoading()
    }

    override fun onContinue() {
        val textInputLayout = requireView().findViewById<NightmodeFMTextInput>(
            R.id.codeTextInput
        )

        // A non-empty invite code redeems first, on Dispatchers.Default; if the context is null
        // nothing starts. An empty code goes straight to registration.
        if (textInputLayout.inputText.isNotEmpty()) {
            context?.let { context ->
                setContinueLoading(true)
                CoroutineScope(Dispatchers.Default).launch(block = RedeemInviteCoroutine(this, context))
            }

        } else {
            registerAccount()
        }
    }

    override fun isContinueEnabled(): Boolean {
        val inputText = requireView().findViewById<NightmodeFMTextInput>(
            R.id.fragmentRegisterPasswordInputEditText
        ).inputText

        // Five characters enable continue, so "abcd" is refused and "abcde" accepted; showStrength
        // uses the same threshold for its reset.
        return inputText.length >= 5
    }

    override fun getContinueButton(): MultiButton {
        return requireView().findViewById(R.id.fragmentRegisterPasswordContinueButton)
    }

    override fun getTextInput(): NightmodeFMTextInput? {
        return requireView().findViewById(R.id.fragmentRegisterPasswordInputEditText)
    }

    override fun getScreenTitle(): String {
        // No title is shown for this step.
        return ""
    }

    fun registerAccount() {
        setContinueLoading(true)

        val listener = object: RegistrationResultListener {
            override fun onResult(success: Boolean, parseErrorCode: Int) {
                // Make sure fragment is still attached to its activity.
                if (!isAdded)
                    return

                setContinueLoading(false)

                if (success) {
                    Analytics.logEvent("register - action - register succeeded")
                    NavHostFragment.findNavController(this@RegisterPasswordFragment).navigateSafely(
                        ActionOnlyNavDirections(R.id.action_registerPassword_to_addLicensePlate)
                    )
                } else if (parseErrorCode == 101) {
                    Analytics.logEventWithParam("register - action - register failed ",
                        StringParam("Reason", "Email is already in use"))
                    AccountErrorHandler.showAccountError(
                        requireContext(),
                        AccountActionResult.ERROR_EMAIL_IN_USE
                    )
                } else {
                    Analytics.logEventWithParam("register - action - register failed ",
                        StringParam("Reason", "Parse registration failed"))
                    AccountErrorHandler.showAccountError(
                        requireContext(),
                        AccountActionResult.ERROR_PARSE_REGISTER_FAILED
                    )
                }
            }
        }

        // The password is read from the input at the moment of the call, not from any stored
        // value.
        signUp(requireContext(), argsLazy.value.email, requireView()
            .findViewById<NightmodeFMTextInput>(R.id.fragmentRegisterPasswordInputEditText)
            .inputText, listener)
    }

    companion object {
        private const val defaultIndex = 0

        /** Signs up at Parse with [email] and [password]; [listener] gets the result (also RegisterViewModel.register). */
        @JvmStatic
        fun signUp(context: Context, email: String, password: String, listener: RegistrationResultListener) {
            // Perform registration at Parse.
            val currentUser = ParseUser()
            currentUser.username = email.lowercase()
            currentUser.setPassword(password)

            // Sign-up runs in the background; SignUpCallback receives the account service and the
            // listener that onResult is delivered to.
            currentUser.signUpInBackground(
                SignUpCallback(
                    ParseAccountService.getInstance(context),
                    listener
                )
            )
        }

        @JvmStatic
        fun isSuperSecure(password: String): Boolean = password.length > 14

        @JvmStatic
        fun updatePasswordStrength(fragment: RegisterPasswordFragment, password: String) {
            // An empty password resets the indicator without running zxcvbn.
            if (password.isEmpty()) {
                updateStrengthIndicator(fragment, true)

            } else {
                // Compute password strength Score
                fragment.strength = fragment.zxcvbn.measure(password)
                showStrength(fragment.strengthViews(), password, fragment.strength.score)
            }
        }

        /**
         * Shows the zxcvbn [score] of [password] on [fragment]'s views: those of this password step,
         * or those of the one-screen register form (FormStateCollector).
         */
        @JvmStatic
        fun showStrength(fragment: StrengthViews, password: String, score: Int) {
            // Reset strength indicator.
            if(password.length < 5) {
                // Under five characters the indicator is reset whatever the score.
                updateStrengthIndicator(fragment, true)
                return
            }

            // Set strength indicator.
            when (score) {
                // Scores 0 and 1 give the wrong icon at 25, 2 the ok icon at 75, 3 the good icon
                // at 100; a score outside 0 to 4 leaves the views unchanged.
                0 -> updateStrengthIndicator(fragment, false, R.drawable.ic_validation_wrong, 25)
                1 -> updateStrengthIndicator(fragment, false, R.drawable.ic_validation_wrong, 25)
                2 -> updateStrengthIndicator(fragment, false, R.drawable.ic_validation_ok, 75)
                3 -> updateStrengthIndicator(fragment, false, R.drawable.ic_validation_good, 100)
                4 -> {
                    // With score 4, a 12-character password shows the good icon at 100, while a
                    // 15-character one switches to the super icon and rainbow.
                    if (isSuperSecure(password)) {
                        updateStrengthIndicator(fragment, false, R.drawable.ic_validation_super, superSecure = true)
                    } else {
                        updateStrengthIndicator(fragment, false, R.drawable.ic_validation_good, 100)
                    }
                }
            }
        }

        /** The views a password's strength shows on, and the activity whose confetti celebrates it. */
        class StrengthViews(
            @JvmField val divider: View?,
            @JvmField val input: NightmodeFMTextInput?,
            @JvmField val greenbar: ProgressBar?,
            @JvmField val rainbow: RainbowProgressBar?,
            @JvmField val activity: Activity?,
        )

        /**
         * Needs the fragment's view; requireView throws once the view is gone.
         */
        private fun RegisterPasswordFragment.strengthViews(): StrengthViews = requireView().let {
            StrengthViews(
                it.findViewById(R.id.fragmentRegisterPasswordDivider),
                it.findViewById(R.id.fragmentRegisterPasswordInputEditText),
                it.findViewById(R.id.fragmentRegisterPasswordGreenProgressbar),
                it.findViewById(R.id.fragmentRegisterPasswordRainbowProgressbar),
                activity,
            )
        }

        private fun updateStrengthIndicator(fragment: RegisterPasswordFragment, hideGreenbar: Boolean) =
            updateStrengthIndicator(fragment.strengthViews(), hideGreenbar)

        @JvmStatic
        fun updateStrengthIndicator(
            fragment: StrengthViews,
            hideGreenbar: Boolean,
            icon: Int = -1,
            progress: Int = -1,
            superSecure: Boolean = false
        ) {

            fragment.divider
                ?.visibility = if (hideGreenbar) View.VISIBLE else View.GONE

            fragment.input
                ?.findViewById<ImageView>(R.id.endIcon)?.let {
                // -1 means no icon, so the end icon is hidden and its image cleared with resource
                // 0.
                it.visibility = if(icon != -1) View.VISIBLE else View.GONE
                it.setImageResource(if(icon != -1) icon else 0)
            }
            fragment.greenbar
                ?.let {
                    it.visibility = if(progress != -1) View.VISIBLE else View.GONE
                    // -1 means no progress, which hides the bar and sets it to 0.
                    it.progress = if(progress != -1) progress else 0

                    // Super secure hides the green bar even though the rainbow replaces it.
                    if (superSecure) it.visibility = View.GONE
                }

            fragment.rainbow
                ?.let {
                    // The rainbow shows only when super secure; its background animation runs only
                    // if it is an AnimationDrawable.
                    it.visibility = if(superSecure) View.VISIBLE else View.GONE

                    // Attempting to cast
                    val frameAnimation = it.background as? AnimationDrawable
                    if (superSecure) {
                        frameAnimation?.start()

                        (fragment?.activity as? RegisterActivity) ?.confettiController
                            ?.let { confettiController ->
                                confettiController.start()
                                fragment.activity?.let { activity ->
                                    (activity as RegisterActivity).confettiActive = true

                                }
                            }

                    } else {
                        // Every non-super state stops the animation and any confetti, so
                        // shortening a super-secure password ends the celebration.
                        frameAnimation?.stop()

                        fragment?.activity?.let {
                            (it as? RegisterActivity)?.stopConfetti()
                        }
                    }

                }
        }
    }
}
