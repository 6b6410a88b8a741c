/*
 * Icon and texts of a small signal line; secondaryText defaults to "400 m".
 */
package settings.warnings

import androidx.annotation.DrawableRes

data class SettingsSmallSignalItem(
    @DrawableRes val icon: Int,
    val titleText: String,
    val secondaryText: String = "400 m"
)
