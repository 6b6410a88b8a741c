package app.talrilio

import androidx.compose.ui.graphics.Color

/**
 * A fab option for mini fab items.
 *
 * @param iconTint The color to tint the icon with.
 * @param backgroundTint The color to use as the background.
 * @param showType How the fab is shown.
 */
data class FabOption(
  val iconTint: Color,
  val backgroundTint: Color,
  val showType: FabAlignment
)
