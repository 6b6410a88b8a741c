@file:JvmName("RoundedCornerShapeKt")

package app.compose.bridge

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/*
 * Compose's RoundedCornerShape(size) under the JVM name that compiled callers give it
 * (RoundedCornerShape-0680j_4): Java source cannot write a name with a dash, so its Java callers
 * import this class in place of androidx.compose.foundation.shape.RoundedCornerShapeKt.
 */

/** RoundedCornerShape(size): the same corner size on all four corners. */
@JvmName("RoundedCornerShape_0680j_4")
fun RoundedCornerShape_0680j_4(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
