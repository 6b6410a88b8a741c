package geometry

/** A point of a polygon in a flat projection (x from the longitude, y from the latitude). */
class Point {
    var x: Float = 0f
    var y: Float = 0f
}
