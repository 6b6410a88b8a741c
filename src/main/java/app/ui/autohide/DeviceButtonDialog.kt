package app.ui.autohide

import android.app.Dialog
import android.content.Context

/**
 * A dialog that a connected device's buttons can answer (DeviceButtonHandler: blue yes, red no),
 * hidden by AutoHideTimer. In the [DialogState.CALL112] state it offers the emergency number and
 * the device's buttons answer nothing. Written from its callers: nothing in the app shows one yet.
 */
open class DeviceButtonDialog(context: Context) : Dialog(context) {

    enum class DialogState { QUESTION, CALL112 }

    var state: DialogState = DialogState.QUESTION

    /** The answer given, null until one was. */
    var response: Boolean? = null

    fun onResponseSelected(response: Boolean) {
        this.response = response
        close(true)
    }

    /** Closes the dialog; [answered] says whether it closes on an answer. */
    open fun close(answered: Boolean) {
        dismiss()
    }
}
