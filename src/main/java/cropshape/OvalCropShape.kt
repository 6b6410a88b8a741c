/*
 * Immutable, value-compared record pairing an oval crop's id, title and properties with a Compose
 * shape.
 */
package cropshape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape

@Immutable
data class OvalCropShape(
    val id: Int = 0,
    val title: String = "Oval",
    val ovalProperties: OvalProperties = OvalProperties(),
    val shape: Shape = CircleShape
)
