/*
 * Holds a camera target, a zoom level and a bottom padding with value equality, so two positions
 * with the same three values are equal and hash alike.
 */
package app.fuel

import nl.talririx.fmcore.models.data.Target

// Only target, zoom level and bottom padding vary; bearing and the other paddings are always 0.0.
class CameraPosition2(
    val target: Target = Target(0.0, 0.0),
    val zoomLevel: Float = 0f,
    val paddingBottom: Double = 0.0,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraPosition2) return false
        if (target != other.target) return false
        // compareTo is used instead of == on the primitives, so NaN equals NaN and 0.0 differs
        // from -0.0, which matches how hashCode treats these values.
        if (zoomLevel.compareTo(other.zoomLevel) != 0) return false
        return paddingBottom.compareTo(other.paddingBottom) == 0
    }

    override fun hashCode(): Int {
        var result = target.hashCode()
        result = 31 * result + zoomLevel.hashCode()
        // The four constant 0.0 terms only add fixed amounts, so the hash still changes with
        // target, zoom and bottom padding alone.
        result = 31 * result + 0.0.hashCode()
        result = 31 * result + 0.0.hashCode()
        result = 31 * result + paddingBottom.hashCode()
        result = 31 * result + 0.0.hashCode()
        return 31 * result + 0.0.hashCode()
    }

    override fun toString(): String {
        // The output is labelled CameraPosition, and the fixed fields are printed as literal 0.0
        // values.
        return "CameraPosition(target=" + target + ", zoomLevel=" + zoomLevel +
            ", bearing=0.0, paddingTop=0.0, paddingBottom=" + paddingBottom +
            ", paddingStart=0.0, paddingEnd=0.0)"
    }
}
