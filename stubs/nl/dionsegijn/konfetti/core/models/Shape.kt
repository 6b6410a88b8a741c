// Stand-in for Konfetti's particle shapes (nl.dionsegijn.konfetti, not served): a square, a circle,
// or a drawable (tinted with the particle's colour when tint is set).
package nl.dionsegijn.konfetti.core.models

import android.graphics.drawable.Drawable

sealed class Shape {
    object Square : Shape()
    object Circle : Shape()
    class DrawableShape(val drawable: Drawable, val tint: Boolean = true, val applyAlpha: Boolean = true) : Shape()
}
