package nightmode.settings

import nl.talririx.models.enums.NightModeTypes

/**
 * The automatic night mode switch: without premium a tap opens the upgrade; with premium it turns
 * the automatic mode on, or off to the dark theme (the picker's default then).
 */
class ProClosedAndSetter(
    private val isPremium: Boolean,
    private val viewModel: NightModeViewModel,
    private val upgradeHandler: Function0<*>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (!isPremium) {
            upgradeHandler()
            return
        }
        viewModel.setNightModeType(if (checked) NightModeTypes.AUTOMATIC else NightModeTypes.DARK_THEME)
    }
}
