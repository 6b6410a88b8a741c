package app.ui.autohide

import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent

/**
 * Handles pushed device buttons while the dialog is showing and not in the call 112 state.
 */
class DeviceButtonHandler(
    private val receiver: DeviceButtonDialog,
) : Function1<TalririxDeviceButtonEvent, Unit> {
    override fun invoke(p1: TalririxDeviceButtonEvent) {
        if (!receiver.isShowing || receiver.state === DeviceButtonDialog.DialogState.CALL112) {
            return
        }
        // Only pushes act; releases are ignored.
        if (!p1.isPushed) {
            return
        }
        // Blue answers true and red false; blue is checked first, and any other button is ignored.
        if (p1.isBlueButton) {
            receiver.onResponseSelected(true)
        } else if (p1.isRedButton) {
            receiver.onResponseSelected(false)
        }
    }
}
