package layers

import androidx.annotation.ColorInt

/**
 * A line drawn on the map: its id, after which its line layer and that layer's source are named
 * ("<id>-line-layer", "<id>-line-source"), and the line's colour.
 */
class MapLineLayer(private val layerId: String, @ColorInt private val lineColor: Int) {
    fun layerId(): String = layerId

    @ColorInt
    fun lineColor(): Int = lineColor
}
