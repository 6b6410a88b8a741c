@file:JvmName("RoundedCornerShapeKt")

package app.fuel.compose

import androidx.compose.foundation.shape.RoundedCornerShape

/** RoundedCornerShape(size) for compiled Java callers: Java cannot name Compose's RoundedCornerShape-0680j_4; a Dp reaches it as its float. */
fun RoundedCornerShape_0680j_4(size: Float): RoundedCornerShape = RoundedCornerShape(androidx.compose.ui.unit.Dp(size))
