package settings.general

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Nothing is shown in the top app bar's row slot.
val SettingsAppBarLambda: @Composable RowScope.() -> Unit = {}
