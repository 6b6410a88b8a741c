/*
 * Draws three speed-limit cards, for urban, non-urban and motorway roads, each capped at 290 dp
 * wide, and draws nothing when the road speeds are null.
 */
package app.brivino

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.SpeedLimits
import nl.talririx.R
import nl.talririx.fmx.models.data.country.Country

class FlowRowCountryBorders(private val briviNo: SpeedLimits.RoadSpeeds?, private val country: Country): @Composable (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        if (briviNo != null) {
            // One modifier is shared by all three cards, so they all cap at the same width.
            val cardWidth = Modifier.widthIn(max = 290.dp)

            SpeedLimitsItem(
                modifier = cardWidth,
                flagRes = R.drawable.border_urban,
                speedLimits = briviNo.urban
            )

            SpeedLimitsItem(
                modifier = cardWidth,
                flagRes = R.drawable.border_non_urban,
                speedLimits = briviNo.nonUrban
            )

            // Only the motorway card gets a suggested value, and it is true only for Germany,
            // while the other two cards pass none.
            val isGermany = country == Country.Germany
            SpeedLimitsItem(
                modifier = cardWidth,
                flagRes = R.drawable.border_motorway,
                speedLimits = briviNo.motorway,
                suggested = isGermany
            )
        }
    }
}
