/*
 * Lays out the strip for upcoming events: a rounded 56dp handle box holding the report paths, then
 * a road bar pinned to the bottom centre, then the ahead items drawn against that bar. The class
 * takes shared Compose states for the bar origin, the bar width and the count of always-visible
 * reports. Reading them here makes this content recompose when they change. The road's position
 * callback is built from the same offset state that is later read as barOrigin. So the items use
 * whatever origin that state holds at composition time.
 */
package app.daltario

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import nl.talririx.fmcore.service.lookahead.model.EventAhead

/**
 * padding is a plain Float in dp units. It is used three times: as the handle's inner padding, as
 * each report path's bottom padding, and as the item padding.
 */
class DaltaRioContent(
    private val padding: Float,
    private val items: List<EventAhead>,
    private val reports: List<EventAhead>,
    private val offset: MutableState<Offset>,
    private val barWidth: MutableState<Dp>,
    private val reportCount: MutableIntState
) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val handlePadding = padding
        // Clipping comes before background so the fill stays inside the rounded corners. Padding
        // comes after both, so it sits inside the coloured area.
        val modifier = Modifier
            .width(56.dp)
            .clip(RoundedCornerShape(AppTheme.shapes.background.cornerRadius))
            .background(AppTheme.colors.surface.surface.container.value)
            .padding(handlePadding.dp)
        val alignment = Alignment.BottomCenter

        Box(
            modifier = modifier
        ) {
            DaltaRioReportPaths(
                Modifier
                    .padding(bottom = androidx.compose.foundation.text.input.internal.selection.a())
                    .align(Alignment.Center)
            ) {
                ReportItemsContent(reports, scope, padding)()
            }
        }

        // align is a member of BoxWithConstraintsScope, so the modifier has to be built inside
        // that scope. It places the road at the bottom centre of the enclosing box.
        val modifier1 = with(scope) { Modifier.align(alignment) }
        // remember has no keys, so one callback instance is kept for the life of this composition,
        // holding the offset state it was first given.
        val onGloballyPositioned = remember { DaltaRioRoadContent(offset, 0) }
        val modifier2 = modifier1.onGloballyPositioned(onGloballyPositioned)
        val roadWidth = barWidth.value
        DaltaRioRoad(modifier2, roadWidth)

        val alwaysVisibleCount = reportCount.intValue
        val reportItemPadding = padding

        // Both barOrigin and barSize are read from state at this point, so a new origin or width
        // recomposes the items.
        DaltaRioReportAheadItems(
            scope = scope,
            ahead = items,
            alwaysVisibleCount = alwaysVisibleCount,
            reportItemPadding = reportItemPadding,
            barOrigin = offset.value,
            barSize = barWidth.value
        )
    }
}
