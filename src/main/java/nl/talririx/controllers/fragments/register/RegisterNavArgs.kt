package nl.talririx.controllers.fragments.register

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import nl.talririx.R

// The arguments and directions of the register graph (res/xml/register_graph.xml), in the form a
// navigation arguments generator gives them.

/** Arguments of the e-mail step: whether the Facebook log-in is hidden. */
data class RegisterEmailArgs(@JvmField val hideFacebookLogin: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterEmailArgs =
            RegisterEmailArgs(bundle.getBoolean("hideFacebookLogin", false))
    }
}

/** From the e-mail step to the password step, with the e-mail address entered. */
data class RegisterEmailDirections(val email: String) : NavDirections {
    override val actionId: Int = R.id.action_registerEmailFragment_to_registerPasswordFragment
    override val arguments: Bundle get() = bundleOf("email" to email)
}

/** Arguments of the password step: the e-mail address the account is made for. */
data class RegisterPasswordArgs(@JvmField val email: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterPasswordArgs =
            RegisterPasswordArgs(requireNotNull(bundle.getString("email")) { "Argument \"email\" is missing" })
    }
}
