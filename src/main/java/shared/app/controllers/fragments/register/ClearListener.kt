package shared.app.controllers.fragments.register

import nl.talririx.views.nightmode.NightmodeFMTextInput

/** The invite code field's clear icon: empties the field. */
class ClearListener(private val input: NightmodeFMTextInput) : () -> Unit {
    override fun invoke() {
        input.inputText = ""
    }
}
