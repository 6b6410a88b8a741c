/*
 * Builds one row of a lazy comparison table that marks which subscription groups include a
 * feature. Each invoke call renders the row for one feature index, using the held feature list and
 * the groups state. Each column's opacity and tap action are tied to the pager's page number
 * through that column's index in reversed group order.
 */
package app.pro.pricing

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import composables.texts.ScalingText as AppText
import kotlinx.coroutines.CoroutineScope
import nl.talririx.R
import app.theme.contentColor
import app.theme.textSecondaryColor

// One feature row: the feature name followed by a check mark column per subscription group.
// Tapping a column scrolls the pager to that group; the current page's marks are fully opaque.
class PagerIndicatorItem(
    val uniqueFeatures: ArrayList<String>,
    val selectedGroups: MutableState<List<List<String>>>,
    val pagerState: PagerState,
    val scope: CoroutineScope
) {
    /**
     * index must be a valid position in uniqueFeatures, otherwise the lookup throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val feature = uniqueFeatures[index]
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(AppTheme.dimensions.list.rowHeight), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

            // Weights 0.6 and 0.5 share the row width 6:5, so the label gets about 55 percent and
            // the check columns about 45 percent.
            AppText(
                modifier = Modifier.weight(
                    0.6f
                ), text = feature, color = textSecondaryColor(), maxLines = 2, style = AppTheme.typography.bodySmall
            )
            Row(
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Absolute.spacedBy(
                    AppTheme.dimensions.list.itemSpacing
                )
            ) {
                // Columns run in reversed group order while groupIndex counts from zero over that
                // reversed list, so with groups [A, B, C] on page 0 the first column shows C and
                // is the one drawn opaque.
                selectedGroups.value.reversed().forEachIndexed { groupIndex, group ->
                    val progress by animateFloatAsState(
                        targetValue = if (groupIndex == pagerState.currentPage) 1f else.3f
                    )
                    val interactionSource = remember { MutableInteractionSource() }
                    // Keyed on scope, pager and column index, so the same action instance is
                    // reused across recompositions until one of them changes.
                    val scrollToPage =
                        remember(scope, pagerState, groupIndex) {
                            PagerScrollAction(scope, pagerState, groupIndex)
                        }
                    // indication = null removes the tap ripple; the fixed 47.dp width keeps
                    // columns aligned between rows even when a cell has no icon.
                    Box(Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = { scrollToPage() }).width(47.dp), contentAlignment = Alignment.Center) {
                        if (group.contains(feature)) {
                            Icon(
                                modifier = Modifier.size(AppTheme.dimensions.icon.medium),
                                imageVector = ImageVector.vectorResource(R.drawable.ic_check_round),
                                contentDescription = "",
                                tint = contentColor().copy(alpha = progress)
                            )
                        }
                    }
                }

            }
        }
    }
}
