package nl.talririx.route_guidance.extensions

import com.cocoahero.android.geojson.LineString

import m70.a_2
import m70.i
import m70.j
import m70.q_2

import o70.d

/**
 * Converts a LineString object to a Well-Known Text (WKT) string representation.
 *
 * This extension function takes a LineString object and converts its geometry to a WKT string.
 *
 * @return The WKT string representation of the LineString geometry.
 */
fun LineString.convertToWktString(): String {
    val precisionModel = q_2(q_2.d)

    // Only indexes 0 and 1 are copied, so any third value in a position is dropped.
    val coordinates =
        this.a.a.map {
            val coordinates2D = it.a
            a_2(coordinates2D[0], coordinates2D[1])
        }.toTypedArray()

    // The declared type is j, even though the value is named multiLineString.
    val multiLineString: j = i(precisionModel, 0).b(coordinates)

    val writer = d()
    return writer.e(multiLineString)
}
