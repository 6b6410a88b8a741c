package shared.app.controllers.fragments.register

import nl.talririx.controllers.fragments.register.RegisterPasswordFragment
import nl.talririx.views.nightmode.NightmodeFMTextInput

/** The invite code field's input listener: each change refreshes the continue button. */
class CodeInputListener(
    @Suppress("unused") private val input: NightmodeFMTextInput,
    private val fragment: RegisterPasswordFragment,
) : (String) -> Unit {
    override fun invoke(code: String) {
        fragment.updateButtonState()
    }
}
