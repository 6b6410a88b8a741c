package geometry

/** One side of a polygon, from start to end. */
class Segment(val start: Point, val end: Point)
