package nl.talririx.fmcore.models.eventbuses

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Collect on the flow when we update Dark theme
 */
object DarkThemeFlow {

    // flow for dark theme
    private val _darkModeFlow = MutableStateFlow(false)

    /**
     * Collect on the flow to get notified when the DarkTheme gets updated
     */
    val darkThemeFlow: StateFlow<Boolean> = _darkModeFlow

    /**
     * StateFlow skips equal values, so setting the current mode again notifies no collectors.
     */
    fun update(isDarkModeActive: Boolean) {
        _darkModeFlow.value = isDarkModeActive
    }
}
