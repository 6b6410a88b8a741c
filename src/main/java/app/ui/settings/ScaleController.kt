package app.ui.settings

import androidx.compose.runtime.MutableState

/** A scalable content whose scale animates to [scaleAnim]'s value; ValueHandler kind 0 resets it to 1. */
interface ScaleController {
    val scaleAnim: MutableState<Float>
}
