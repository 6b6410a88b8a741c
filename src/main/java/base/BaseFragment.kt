package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.views.nightmode.NightmodeFMTextInput

/**
 * The base of the parking flows' input steps (the register SMS code, the forgot-password phone
 * number and new password): the view is a view binding made by setBinding; the step names its
 * continue button and its input (code, phone number or password, whichever it has); the button
 * sends the input while the step's check allows it, and each change of the input goes to the
 * step's watcher and checks again. errorHandler is the SMS step's way of showing a failed code.
 */
abstract class BaseFragment<B : ViewBinding?> : nl.talririx.controllers.fragments.base.BaseFragment() {
    var binding: B? = null

    var errorHandler: ((String) -> Unit)? = null

    abstract fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): B

    open fun getPageTitle(): String = ""

    /** Hears the phone number step's input (set by that step). */
    @JvmField
    var textWatcher: ((String) -> Unit)? = null

    /** Hears the new password step's input (set by that step). */
    @JvmField
    var passwordWatcher: ((String) -> Unit)? = null

    open fun getContinueButton(): MultiButton? = null

    // The SMS code step.
    open fun getCodeInput(): NightmodeFMTextInput? = null

    open fun updateButtonState(): Boolean = false

    open fun submitCode() {}

    // The phone number step.
    open fun getPhoneNumberInput(): NightmodeFMTextInput? = null

    open fun isPhoneNumberValid(): Boolean = false

    open fun sendResetCode() {}

    // The new password step.
    open fun getPasswordInput(): NightmodeFMTextInput? = null

    open fun validatePasswordLength(): Boolean = false

    open fun submitNewPassword() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = setBinding(inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getContinueButton()?.setOnClickListener {
            when {
                getCodeInput() != null -> if (updateButtonState()) submitCode()
                getPhoneNumberInput() != null -> if (isPhoneNumberValid()) sendResetCode()
                getPasswordInput() != null -> if (validatePasswordLength()) submitNewPassword()
            }
        }
        getCodeInput()?.let {
            it.textChangedListener = { updateButtonState() }
            updateButtonState()
        }
        getPhoneNumberInput()?.textChangedListener = { text ->
            textWatcher?.invoke(text)
            isPhoneNumberValid()
        }
        getPasswordInput()?.textChangedListener = { text ->
            passwordWatcher?.invoke(text)
            validatePasswordLength()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
