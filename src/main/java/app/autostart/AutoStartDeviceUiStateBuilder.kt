/*
 * Builds a new auto-start device state from the enabled, pro and movement flags and a triple of
 * strings.
 */
package app.autostart

internal class AutoStartDeviceUiStateBuilder {
    fun build(
        autoStartEnabled: Boolean,
        pro: Boolean,
        movementEnabled: Boolean,
        content: Triple<String, String, String>,
        state: AutoStartViewModel.AutoStartDeviceState,
    ): AutoStartViewModel.AutoStartDeviceState =
        AutoStartViewModel.AutoStartDeviceState(autoStartEnabled, pro, movementEnabled, content)
}
