package app.settings.warnings

import nl.talririx.fmcore.models.data.destinations.Destination

class ScreenOrDistanceAction(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kind 0 ignores its arguments; any other kind builds a destination from the two coordinates.
        return when (kind) {
            0 -> Unit
            else -> {
                // A non-null argument that is not a Double throws ClassCastException here; null
                // passes through to fromCoordinates.
                var oldCoordinate = p1 as Double?
                var newCoordinate = p2 as Double?
                Destination.fromCoordinates(oldCoordinate, newCoordinate)
            }
        }
    }
}
