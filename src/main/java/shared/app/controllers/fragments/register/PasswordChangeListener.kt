package shared.app.controllers.fragments.register

import nl.talririx.controllers.fragments.register.RegisterPasswordFragment

/** The password field's text listener: every change re-measures the password's strength. */
class PasswordChangeListener(private val fragment: RegisterPasswordFragment) : (String) -> Unit {
    override fun invoke(password: String) = RegisterPasswordFragment.updatePasswordStrength(fragment, password)
}
