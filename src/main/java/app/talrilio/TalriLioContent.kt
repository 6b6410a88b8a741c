package app.talrilio

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.compose.wrappers2.AppTheme

import app.compose.wrappers2.FMXTheme

/**
 * The row of mini fabs shown while the multi fab is expanded.
 *
 * @param items The list of mini fab items to display.
 * @param option The style of the mini fabs.
 * @param expanded The state of the multi fab.
 */
class TalriLioContent(
  private val items: List<FabItem>,
  private val option: FabOption,
  private val expanded: MutableState<FabState>
) {
  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope) {
    val modifier = Modifier.wrapContentSize().padding(end = FMXTheme.dimensions.spacing.medium)
    val verticalAlignment = Alignment.CenterVertically
    val horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small)
    // Remembered per items, option and state, so the row content is rebuilt only when one of them
    // changes. Kind 0 fills the row with mini fabs.
    val content = remember(items, option, expanded) { FabRowLambda(items, option, expanded, 0) }
    LazyRow(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = content
    )
  }
}
