package app.map2

import android.content.Context
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer

/*
 * The map state's choices applied to the layers the loaded style holds (MapReadyCallback): the
 * plain background or the hybrid imagery, road shields, points of interest and their labels in the
 * user's language. Layers are found by their ids; a style without such a layer is left as it is.
 */

private const val BACKGROUND_LAYER_ID = "background"

private fun Style.showLayers(visible: Boolean, matches: (String) -> Boolean) {
    val visibility = PropertyFactory.visibility(if (visible) Property.VISIBLE else Property.NONE)
    layers.filter { matches(it.id) }.forEach { it.setProperties(visibility) }
}

/** The plain background shows; hybrid imagery layers are hidden. */
@Suppress("UNUSED_PARAMETER")
fun setBackgroundLayer(style: Style, context: Context) {
    style.showLayers(false) { it.contains("hybrid") }
    style.showLayers(true) { it == BACKGROUND_LAYER_ID }
}

/** The hybrid imagery layers show in place of the plain background. */
fun setBackgroundGoogleHybridLayer(style: Style) {
    style.showLayers(false) { it == BACKGROUND_LAYER_ID }
    style.showLayers(true) { it.contains("hybrid") }
}

/** Road number shields show. */
@Suppress("UNUSED_PARAMETER")
fun setShieldLayers(style: Style, context: Context) {
    style.showLayers(true) { it.endsWith("shield") }
}

/** Points of interest show. */
@Suppress("UNUSED_PARAMETER")
fun setPoiLayers(style: Style, context: Context) {
    style.showLayers(true) { it.startsWith("poi") }
}

/** Labels of points of interest read the name in [language] (a tile's "name:<language>"), else the local name. */
@Suppress("UNUSED_PARAMETER")
fun setPoiLabelLayer(style: Style, context: Context, language: String) {
    val label = Expression.coalesce(Expression.get("name:$language"), Expression.get("name"))
    style.layers.filterIsInstance<SymbolLayer>().filter { it.id.startsWith("poi") }
        .forEach { it.setProperties(PropertyFactory.textField(label)) }
}
