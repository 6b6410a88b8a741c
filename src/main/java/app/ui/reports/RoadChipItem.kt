/*
 * Renders one selected road as a removable chip in a lazy list, showing the road's name and a
 * close icon; a click on the chip removes that road from the selection list passed in.
 * RoadChipItem holds the road list, the selection and the animation scope, and RoadListItem finds
 * the road by index and composes an AssistChip. The chip's modifier combines the ripple, end
 * padding, an enter/exit animation and item placement animation. selectedRoads is a
 * SnapshotStateList, so removing a road is a state change that recomposes whatever reads that
 * list. RoadListItem must be called from a lazy list item while inside AnimatedVisibility content.
 */
package app.ui.reports

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.talririx.fmx.models.data.report.Road
import app.compose.wrappers2.AppTheme
import app.theme.smallSpacing
import app.theme.paletteColor
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.talririx.R

/**
 * roads supplies the road for each item index, selectedRoads is the observable selection that
 * clicks change, and visibilityScope gives the enter and exit animations.
 */
open class RoadChipItem(
    private val roads: ArrayList<Road>,
    private val visibilityScope: AnimatedVisibilityScope,
    private val interactionSource: MutableInteractionSource,
    private val selectedRoads: SnapshotStateList<Road>
) {

    /**
     * Composes the chip for roads[index]; because it extends LazyItemScope, it can only be called
     * from a lazy list item block.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    open fun LazyItemScope.RoadListItem(index: Int) {
        // index must be in the range 0 until roads.size, or the ArrayList lookup throws
        // IndexOutOfBoundsException.
        val road = roads[index]
        // Road becomes the receiver here so the Road extension RoadLabel can be called without a
        // qualifier.
        with(road) {
            // The ripple uses the theme's ripple colour and is drawn by the indication modifier
            // below, not by the chip's own colours.
            val rippleIndication = ripple(
                color = AppTheme.colors.surfaces.ripple
            )

            // Each chip has its own interaction source, shared only with its own indication
            // modifier below, so a press shows the ripple on the pressed chip alone.
            val chipInteractionSource = remember { MutableInteractionSource() }
            // remove drops the first element equal to road, and does nothing if road is no longer
            // selected. The label and close icon share paletteColor, and the border is black at
            // 10% alpha, so it darkens whatever surface lies behind it.
            AssistChip(
                interactionSource = chipInteractionSource,
                onClick = { selectedRoads.remove(road) },
                label = { RoadLabel() },
                trailingIcon = { CloseIcon() },
                shape = RoundedCornerShape(AppTheme.dimens.radius.chip),
                colors = AssistChipDefaults.assistChipColors(
                    containerColor = AppTheme.colors.surfaces.chip,
                    labelColor = paletteColor(),
                    trailingIconContentColor = paletteColor()
                ),
                border = AssistChipDefaults.assistChipBorder(
                    enabled = true,
                    borderColor = Color.Black.copy(alpha = 0.1f),
                    borderWidth = AppTheme.dimens.stroke.thin
                ),
                modifier = Modifier
                    .then(
                        with(visibilityScope) {
                            // animateEnterExit is only reachable with the AnimatedVisibilityScope
                            // receiver, hence the with block. animateItem comes from the
                            // LazyItemScope receiver of this function.
                            Modifier
                                .indication(
                                    chipInteractionSource,
                                    rippleIndication
                                )
                                .padding(
                                    end = smallSpacing()
                                )
                                .animateEnterExit(
                                    enter = fadeIn() + slideInHorizontally(),
                                    exit = fadeOut() + slideOutHorizontally()
                                )
                                .animateItem(fadeInSpec = null, fadeOutSpec = null)
                        }
                    )
            )
        }
    }

}

/** The chip's label: the road's name (empty when it has none) in the theme's text size, bold. */
@Composable
private fun Road.RoadLabel() {
    // The line height stays at 19.sp whatever font size the theme supplies.
    Text(text = roadName ?: "", fontSize = AppTheme.dimensions.text.fontSize, fontWeight = FontWeight.W700, lineHeight = 19.sp)
}

/** The chip's trailing close icon; a click on the chip removes the road from the selection. */
@Composable
private fun CloseIcon() {
    Icon(painterResource(R.drawable.ic_close_rounded), "")
}
