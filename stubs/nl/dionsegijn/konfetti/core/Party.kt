// Stand-in for Konfetti (nl.dionsegijn.konfetti, not served): one burst of confetti as the app's
// callers build it: the particle sizes, the colours, the shapes, where on the view it starts and
// how long and how fast it emits. KonfettiView (compose) draws it.
package nl.dionsegijn.konfetti.core

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

class Party(
    val size: List<Size>,
    val colors: List<Int>,
    val shapes: List<Shape>,
    val position: Position,
    val emitter: EmitterConfig,
)

/** Where a party starts. */
sealed class Position {
    /** A point given as fractions of the view's width and height (0.0 to 1.0). */
    class Relative(val x: Double, val y: Double) : Position()
}
