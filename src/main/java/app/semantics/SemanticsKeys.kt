/*
 * Declares Compose semantics keys and delegated SemanticsPropertyReceiver properties so padding, a
 * drawable resource id and color details can be set on a node's semantics.
 */
package app.semantics

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val paddingValues = SemanticsPropertyKey<PaddingValues>("paddingValues")
val drawableResId = SemanticsPropertyKey<Int>("DrawableResId")
val colorResId = SemanticsPropertyKey<Int>("ColorResId")
val colorValue = SemanticsPropertyKey<Color>("ColorValue")

/**
 * The Compose key delegates only support writing; reading through them throws, so values are read
 * back through the keys themselves.
 */
var SemanticsPropertyReceiver.paddingValues: PaddingValues by paddingValues
var SemanticsPropertyReceiver.drawableId: Int by drawableResId
var SemanticsPropertyReceiver.colorId: Int by colorResId
var SemanticsPropertyReceiver.color: Color by colorValue
