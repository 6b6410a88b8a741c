/*
 * Draws a chip-style filter button whose look depends on whether any filters are active. With a
 * positive count it shows a primary background, white icon and a label that includes the count.
 * Otherwise it shows a neutral surface with inactive content colours. The icon sits in a fixed
 * box, the label follows it, and the whole row calls onClick through a ripple click modifier.
 */
package app.reports.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import nl.talririx.R
import app.overlay.anchor.rippleClickable

@Composable
internal fun FilterButton(
  modifier: Modifier = Modifier,
  filterCount: Int,
  onClick: () -> Unit,
) {
  val filter = painterResource(R.drawable.ic_filter)
  // Zero and negative counts both count as unfiltered, so they get the plain label and neutral
  // colours.
  val isFiltered = filterCount > 0

  val text = when {
    // The count is turned into text for the placeholder, e.g. filterCount 3 fills action_filter_x
    // with "3".
    filterCount > 0 -> stringResourceLocaleFormat(R.string.action_filter_x, filterCount.toString())
    else -> stringResourceLocale(R.string.action_filter)
  }

  // Background and ripple come before padding, so the coloured and clickable area also covers the
  // padding. The ripple uses the same colour as the background.
  Row(
    modifier = modifier
      .height(AppTheme.dimensions().sizes().large()).chipShape()
      .background(if (isFiltered) AppTheme.colors().primary() else AppTheme.colors().neutral().surface())
      .rippleClickable(
        color = if (isFiltered) AppTheme.colors().primary() else AppTheme.colors().neutral().surface(),
        onClick = onClick
      )
      .padding(
        start = chipPadding(),
        top = chipPadding(),
        end = chipEndPadding(),
        bottom = chipPadding(),
      ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,

    ) {
    // The medium box reserves space around the smaller icon. The icon's own Center alignment
    // overrides the box's TopStart.
    Box(
      modifier = Modifier
        .size(AppTheme.dimensions().sizes().medium()),
      contentAlignment = Alignment.TopStart
    ) {

      Image(
        painter = filter,
        contentDescription = "",
        modifier = Modifier
          .size(AppTheme.dimensions().sizes().small())
          .align(Alignment.Center),
        colorFilter = ColorFilter.tint(if (isFiltered) Color.White else inactiveContentColor())
      )
    }
    // The label colour follows the same isFiltered rule as the icon tint, so both switch together.
    Text(
      text = text,
      modifier = Modifier.wrapContentSize(),
      color = if (isFiltered) Color.White else inactiveContentColor(),
      fontSize = chipFontSize(),
      fontWeight = FontWeight.W600,
    )
  }
}
