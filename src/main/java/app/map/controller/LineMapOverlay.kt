package app.map.controller

import androidx.annotation.ColorInt

/**
 * A line drawn on the map with a border under it. Its layers and sources are named from [idPrefix]
 * ("<idPrefix>-line-layer-border" on "<idPrefix>-line-source-border"); app.callbacks2.NoArgActionHandler
 * kind 4 builds the border layer in [borderColor].
 */
class LineMapOverlay(val idPrefix: String, @ColorInt val borderColor: Int)
