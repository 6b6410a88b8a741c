// Stand-in for Konfetti's particle size (nl.dionsegijn.konfetti, not served): the side of a
// particle in dp, with the three sizes the callers pick from.
package nl.dionsegijn.konfetti.core.models

class Size(val sizeInDp: Int) {
    companion object {
        val SMALL = Size(6)
        val MEDIUM = Size(8)
        val LARGE = Size(10)
    }
}
