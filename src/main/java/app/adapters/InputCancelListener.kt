package app.adapters

import android.content.DialogInterface
import nl.talririx.views.nightmode.NightmodeFMTextInput

/** The country sheet of a text input is cancelled: the country stays as it was, and the input shows its focus state again. */
class InputCancelListener(private val input: NightmodeFMTextInput) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        input.updateFocusColors()
    }
}
