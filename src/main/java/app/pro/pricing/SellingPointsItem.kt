/*
 * Draws one pricing row: a per-month caption on the left and, on the right, one small tappable
 * cell for each ProType entry of the list, with all other entries dropped. Each cell starts a
 * label load through loadLabels, handing it its own state holders, and shows a rounded placeholder
 * while isLoading is true. The shared PagerState ties the cells to the pager. A cell is fully
 * opaque only when its index equals the current page, and tapping it scrolls the pager to that
 * index, so the cells must be in the same order as the pages.
 */
package app.pro.pricing

import android.content.Context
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
import androidx.compose.runtime.Composable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import modifiers.placeholder
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmx.activities.pro.ProType
import app.semantics.pxToDp as toDp
import app.language.stringResourceLocale
import app.ui.extensions.toPx
import composables.texts.ScalingText
import app.compose.wrappers2.AppTheme.dimensions
import app.compose.wrappers2.AppTheme.typography

@Composable
fun SellingPointsItem(
    list: List<Any>,
    onItemClick: (ProType) -> Unit,
    context: Context,
    pagerState: PagerState,
    stateHolder: CoroutineScope,
) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensions().list.rowHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weights sum to 1.1, so the caption gets about 0.6/1.1 ≈ 55% of the width and the
            // cell row about 45%.
            Text(
                text = stringResourceLocale(id = R.string.euro_s_per_month),
                modifier = Modifier
                    .weight(0.6f),
                style = typography().bodySmall,
            )
            Row(
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Absolute.spacedBy(dimensions().list.itemSpacing)
            ) {
                // The index counts only ProType entries after filtering, so for [header, A, B]
                // item A gets index 0 and matches pager page 0.
                list.filterIsInstance<ProType>().forEachIndexed { index, itemData ->
                    val isLoading = remember { mutableStateOf(true) }
                    val secondaryText = remember { mutableStateOf("") }
                    val labelText = remember { mutableStateOf("") }
                    // This effect is keyed on the loading flag, so onItemClick runs on first
                    // composition and again every time isLoading changes value.
                    LaunchedEffect(isLoading.value) {
                        onItemClick(itemData)
                    }
                    // The effect reruns only when the item at this position changes, and
                    // loadLabels writes its results into the passed holders.
                    LaunchedEffect(itemData) {
                        loadLabels(itemData, context, isLoading, secondaryText, labelText)
                    }
                    val isSelected = index == pagerState.currentPage
                    // As the pager's current page changes, alpha animates between 1 for the
                    // selected cell and 0.3 for the others.
                    val alpha by animateFloatAsState(
                        if (isSelected) 1f else 0.3f
                    )
                    val interactionSource = remember { MutableInteractionSource() }
                    // Indication is null, so taps show no ripple; launch is needed because
                    // animateScrollToPage suspends.
                    Box(
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { stateHolder.launch { pagerState.animateScrollToPage(index) } }
                            )
                            .width(47.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The placeholder uses the same 47.dp width as the cell and stays until
                        // something sets isLoading to false.
                        if (isLoading.value) {
                            // Rounded placeholder shown until the label has been loaded
                            Box(
                                modifier = Modifier
                                    .size(47.dp, 21.sp.toPx().toDp())
                                    .placeholder(
                                        RoundedCornerShape(100f),
                                        FMXTheme.colors.placeholder.background
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                            }
                        } else {
                            // ProTypeStart always shows the free-of-charge string and ignores
                            // labelText; other items show labelText, which stays empty until it is
                            // written.
                            val label = if (itemData is ProType.ProTypeStart) {
                                stringResourceLocale(id = R.string.free_of_charge)
                            } else {
                                labelText.value
                            }
                            // A one-line limit with a 1.sp minimum lets long labels shrink to fit
                            // the 47.dp cell, and the text colour carries the selection fade.
                            ScalingText(
                                text = label,
                                minFontSize = 1.sp,
                                maxLines = 1,
                                color = FMXTheme.colors.text.primary.copy(
                                    alpha = alpha
                                ),
                                style = typography().labelSmall,
                            )
                        }
                    }
                }
            }
        }
    }
