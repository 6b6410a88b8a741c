package settingsitems

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import listitem.proSwitchItem
import nl.talririx.models.enums.SignalScreens

/**
 * A warning's row on its settings screen: an optional [intro] above the switch that turns the
 * warning on or off. Without pro, a tap opens the pro banner instead of toggling.
 */
@Composable
fun WarningItemWrapper(
    modifier: Modifier = Modifier,
    signalScreen: SignalScreens?,
    onToggleWarning: (Boolean) -> Unit,
    onProBannerClicked: () -> Unit,
    title: String,
    showSound: Boolean,
    isPro: Boolean,
    isEnabled: Boolean,
    intro: (@Composable () -> Unit)? = null,
) {
    Column(modifier = modifier) {
        intro?.invoke()
        proSwitchItem(
            onCheckedChange = onToggleWarning,
            onClick = if (isPro) null else onProBannerClicked,
            text = title,
            checked = isEnabled,
            interactive = isPro,
        )
    }
}
