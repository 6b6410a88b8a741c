package geometry

/** A closed polygon: its sides and the bounding box of its points. */
class Polygon(val sides: List<Segment> = emptyList(), val bounds: Bounds? = null) {

    /** The bounding box of the polygon's points. */
    class Bounds {
        var maxX: Float = 0f
        var minX: Float = 0f
        var maxY: Float = 0f
        var minY: Float = 0f
    }
}
