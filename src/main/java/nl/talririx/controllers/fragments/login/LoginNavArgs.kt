package nl.talririx.controllers.fragments.login

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import nl.talririx.R

// The arguments and directions of the log-in graph (res/xml/login_graph.xml), in the form a
// navigation arguments generator gives them.

/** Arguments of the e-mail step: whether the social log-in buttons are hidden. */
data class LoginEmailFragmentArgs(@JvmField val hideSocialLogin: Boolean = false) : NavArgs {
    fun toBundle(): Bundle = bundleOf("hideSocialLogin" to hideSocialLogin)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginEmailFragmentArgs =
            LoginEmailFragmentArgs(bundle.getBoolean("hideSocialLogin", false))
    }
}

/** From the e-mail step to the password step, with the e-mail address entered. */
data class LoginEmailDirections(val email: String) : NavDirections {
    override val actionId: Int = R.id.action_loginEmailFragment_to_loginPasswordFragment
    override val arguments: Bundle get() = bundleOf("email" to email)
}

/** Arguments of the password reset: the e-mail address to send the reset to (may be empty). */
data class ResetPasswordArgs(@JvmField val email: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordArgs = ResetPasswordArgs(bundle.getString("email") ?: "")
    }
}
