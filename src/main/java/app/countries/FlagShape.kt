/*
 * Traces a closed outline of two cubic curves, symmetric about the vertical centre line, running
 * from a top point down to a bottom point and back.
 */
package app.countries

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Builds the outline path of a GenericShape
class FlagShape : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        val width = size.width
        val height = size.height
        val factorVertical = 1.2f
        val factorHorizontal = 1.6f
        // The curves are laid out in a box 1.6 times wider and 1.2 times taller than size and
        // centred on it, so both margins are negative: for 100 by 100, marginHorizontal is -30 and
        // marginVertical is -10.
        val marginHorizontal = (width - width * factorHorizontal) / 2
        val marginVertical = (height - height * factorVertical) / 2

        val waypoint1 = Offset(width * factorHorizontal / 4f +marginHorizontal, marginVertical)
        val waypoint2 = Offset(width * factorHorizontal / 2f + marginHorizontal, height * factorVertical / 4f + marginVertical)
        val waypoint3 = Offset(width * factorHorizontal / 2f + marginHorizontal, height * factorVertical / 2f + marginVertical)
        val waypoint4 = Offset(width * factorHorizontal / 2f + marginHorizontal, height * factorVertical + marginVertical)
        val waypoint5 = Offset(width * factorHorizontal * 3 / 4f + marginHorizontal, marginVertical)
        val waypoint6 = Offset(width * factorHorizontal + marginHorizontal, height * factorVertical / 2f + marginVertical)

        path.apply {
            // With 100 by 100 the path starts at (50, 20), curves via controls (10, -10) and (-30,
            // 50) to (50, 110), then returns through the mirrored controls (130, 50) and (90,
            // -10).
            moveTo(waypoint2.x, waypoint2.y)
            cubicTo(waypoint1.x, waypoint1.y, marginHorizontal, waypoint3.y, waypoint4.x, waypoint4.y)
            cubicTo(waypoint6.x, waypoint6.y, waypoint5.x, waypoint5.y, waypoint2.x, waypoint2.y)
            close()
        }
    }
}
