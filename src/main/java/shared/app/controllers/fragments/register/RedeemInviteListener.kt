package shared.app.controllers.fragments.register

import android.view.View
import nl.talririx.R
import nl.talririx.controllers.fragments.register.RegisterPasswordFragment
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.views.nightmode.NightmodeFMTextInput

/** The "redeem invite" button: it gives way to the invite code field, as a prefilled code does. */
class RedeemInviteListener(private val fragment: RegisterPasswordFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val view = fragment.requireView()
        view.findViewById<MultiButton>(R.id.fragmentRegisterPasswordRedeemInviteButton)?.visibility = View.GONE
        view.findViewById<NightmodeFMTextInput>(R.id.codeTextInput)?.visibility = View.VISIBLE
    }
}
