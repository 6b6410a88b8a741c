/*
 * Renders one row of a lazy road list: a road sign with its from–to text, a circular checkbox, and
 * a divider below. Selection lives in the shared SnapshotStateList selectedRoads, so a change made
 * from one row recomposes every row that reads it. Both the row click and the checkbox change that
 * list. The caller supplies the LazyItemScope and an index into roads, and rows and dividers use
 * that scope to animate placement changes.
 */
package app.ui.reports

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers.CheckboxCircle
import app.compose.wrappers2.AppTheme
import app.talrilio.listItemStyle
import app.textstyles.RoadSign
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road
import nl.talririx.fmx.models.data.report.RoadType
import app.theme.labelFontSize
import app.theme.smallSpacing

class RoadListItemContent(
    val roads: ArrayList<Road>,
    val selectedRoads: SnapshotStateList<Road>,
    val country: Country
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val road = roads[index]
        // Matching by roadName rather than by object equality means two Road entries with the same
        // name show the same state; a road with a null name matches any selected entry whose name
        // is also null.
        val isSelected = selectedRoads.any { it.roadName == road.roadName }

        val interactionSource = remember { MutableInteractionSource() }
        val indication = ripple(color = AppTheme.colors().surface().ripple())
        // The click action captures isSelected, so it is keyed on it and rebuilt when the row's
        // selection flips; without that key a remembered handler would act on a stale state.
        val onClick = remember(selectedRoads, road, isSelected) {
            RoadSelectionToggleAction(isSelected, selectedRoads, road)
        }
        // animateItem (placement only, no fades) is a LazyItemScope extension, so it needs the item scope; rows
        // animate when the list reorders.
        val rowModifier = with(scope) {
            Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = onClick
                )
                .listItemStyle()
                .fillMaxWidth()
                .animateItem(fadeInSpec = null, fadeOutSpec = null)
        }

        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(0.9f),
                horizontalArrangement = Arrangement.spacedBy(
                    smallSpacing(),
                    Alignment.Start
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Resolve the road sign for the current country and theme before drawing it
                val type = road.roadType
                val colors = AppTheme.colors()
                // Setting roadSignColors mutates the road's type, so the sign is recomputed on every composition
                // from the current country and theme colors.
                type.roadSignColors = RoadType.RoadTypeHelper.getSignColors(type, country, colors)

                val updatedType = road.roadType
                RoadSign(
                    backgroundColor = updatedType.roadSignColors.backgroundColor,
                    roadSignTitle = road.roadName ?: "",
                    textColor = updatedType.roadSignColors.textColor,
                    borderColor = updatedType.roadSignColors.borderColor,
                )

                val fontSize = labelFontSize()
                Text(
                    text = road.from + " - " + road.to,
                    color = AppTheme.colors().surface().text(),
                    fontSize = fontSize,
                    fontWeight = FontWeight.W500,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The checkbox passes its new checked value to the handler, so unlike the row click
            // this handler needs no isSelected key.
            val onCheckedChange = remember(selectedRoads, road) {
                RoadSelectionToggle(selectedRoads, road)
            }
            CheckboxCircle(
                Modifier
                    .weight(0.1f)
                    .sizeIn(maxWidth = 28.dp, maxHeight = 28.dp),
                onCheckedChange,
                checked = isSelected
            )
        }

        // The divider uses the same placement-only animation as the row so the two move together
        // when the list reorders.
        HorizontalDivider(
            modifier = with(scope) { Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null) },
            thickness = AppTheme.dimensions().divider().thickness(),
            color = AppTheme.colors().surface().divider()
        )
    }
}
