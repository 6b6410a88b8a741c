/*
 * Draws the settings pro banner inside an AnimatedVisibility scope from animated State values, so
 * a change in padding, scale or width recomposes it. Sizes are reported to the optional
 * onSizeChanged, and a null callback skips reporting.
 */
package app.ui.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.lambdas.BannerSemanticsLambda
import composables.texts.ProBanner
import app.compose.wrappers2.FMXTheme

/**
 * Animated content of the settings pro banner; reports its size through [onSizeChanged].
 */
class ProBannerContent(
  private val modifier: Modifier,
  private val onSizeChanged: ((IntSize) -> Unit)?,
  private val content: () -> Unit,
  private val label: String,
  private val paddingState: androidx.compose.runtime.State<androidx.compose.ui.unit.Dp>,
  private val scaleState: androidx.compose.runtime.State<Float>,
  private val widthState: androidx.compose.runtime.State<androidx.compose.ui.unit.Dp>,
) {
  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope) {
    // Reading each State's value here ties recomposition to that State. The size reported by
    // onGloballyPositioned is the area inside both paddings, and scale only changes the drawing,
    // not that size.
    ProBanner(
      modifier
        .padding(horizontal = paddingState.value)
        .padding(top = 72.dp, bottom = FMXTheme.dimensions.padding.bottom)
        .scale(scaleState.value)
        .onGloballyPositioned { onSizeChanged?.invoke(it.size) }
        .semantics(properties = BannerSemanticsLambda(2)),
      widthState.value,
      content,
      label,
    )
  }
}
