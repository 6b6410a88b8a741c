package app.ui.curve

import androidx.compose.ui.geometry.Offset

/**
 * Offset's value-class members (getX-impl, getY-impl, Zero) under names Java can call:
 * CubicBezierOffset works on offsets packed into a Long.
 */
object PackedOffset {
    @JvmStatic fun getX(packed: Long): Float = Offset(packed).x
    @JvmStatic fun getY(packed: Long): Float = Offset(packed).y
    @JvmStatic fun zero(): Long = Offset.Zero.packedValue
}
