/*
 * Lays out the speed-limit sheet for one country in two arrangements, a portrait column and a
 * landscape row. Both are built on every composition, and Portrait and Landscape decide which one
 * shows. Portrait stacks the country row, a rounded tinted card of border speeds and a close
 * button pushed to the bottom. Landscape puts a width-capped card beside a shorter close button.
 * Only the portrait arrangement receives onCountryToggle.
 */
package app.brivino

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.core.SpeedLimits
import app.design.composables.Landscape
import app.design.composables.Portrait
import nl.talririx.R
import nl.talririx.fmx.models.data.country.Country

class BriviNoSheetBody(
    private val country: Country,
    private val content: SpeedLimits.RoadSpeeds,
    private val onCountryToggle: (Country, Boolean) -> Unit,
    private val onDismiss: () -> Unit,
    private val contentSize: DpSize,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        scope.PortraitOrientation(country, content, onCountryToggle, onDismiss)
        scope.LandscapeOrientation(country, content, onDismiss)
    }

    /**
     * The noinline modifier lets these lambdas be passed on as ordinary function values.
     */
    @Composable
    private inline fun ColumnScope.PortraitOrientation(
        country: Country,
        content: SpeedLimits.RoadSpeeds,
        noinline onCountryToggle: (Country, Boolean) -> Unit,
        noinline onDismiss: () -> Unit,
    ) {
        Portrait {
            BriviNoRow(country, content, onCountryToggle)
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFEFF1F5))
            ) {
                BriviNoCountryBorders(
                    country = country,
                    content = content,
                    modifier = Modifier.contentFadingEdges(highlightWholeContainer = true)
                )
            }
            // Takes all the height left in the column, so the close button sits at the bottom.
            Spacer(modifier = Modifier.weight(1f))
            FMCloseButton(onClick = onDismiss,
                color = FMButtonColors.runtime.secondary,
                iconPainter = null,
                text = stringResource(id = R.string.App_Button_CloseAction)
            )
        }
    }

    @Composable
    private inline fun ColumnScope.LandscapeOrientation(
        country: Country, content: SpeedLimits.RoadSpeeds,
        noinline onDismiss: () -> Unit,
    ) {
        Landscape {
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                val rows = 3

                // For an 800 dp wide content area, 800 / 2 = 400, minus 24 gives 376, and
                // subtracting (3 - 1) × 12 / 2 = 12 gives a 364 dp cap.
                val cardWidth = (contentSize.width / 2) - 24.dp - ((rows - 1) * 12).dp / 2
                SpeedLimitsForAnyRoadTypeHorizontal(
                    country = country,
                    content = content,
                    modifier = Modifier.widthIn(max = cardWidth)
                )

                // Pushes the close button to the row's far end, bottom-aligned with the card.
                Spacer(modifier = Modifier.weight(1f))

                // This button is fixed at 36 dp tall, while the portrait button passes no height.
                FMCloseButton(
                    onClick = onDismiss,
                    color = FMButtonColors.runtime.secondary,
                    iconPainter = null,
                    text = stringResource(id = R.string.App_Button_CloseAction),
                    height = 36.dp
                )
            }
        }
    }
}
