/*
 * Draws a close icon at the top-start corner of an enclosing Box, padded by the medium spacing and
 * fixed at 17.5 dp. The BoxScope taken at construction supplies align, so an instance must be
 * built inside that Box's content.
 */
package app.pro.pricing

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.DimensLocals.LocalDimensions
import nl.talririx.R
import app.theme.ColorResources.LocalColors

class ThankYouIconLambda(
  private val boxScope: BoxScope,
) {
  @Composable
  operator fun invoke() {
    val painter = painterResource(id = R.drawable.ic_close_without_padding)
    // The tint is the light primary color under the system dark theme and the dark primary color
    // otherwise, and it is read again on each recomposition.
    val imageColor = if (isSystemInDarkTheme()) {
      LocalColors.current.primaryColors.light
    } else {
      LocalColors.current.primaryColors.dark
    }
    val colorFilter = ColorFilter.tint(color = imageColor)
    Image(
      painter = painter,
      contentDescription = "",
      modifier = with(boxScope) {
        Modifier
          .padding(LocalDimensions.current.spacing.medium)
          .size(17.5.dp).align(Alignment.TopStart) },
      colorFilter = colorFilter,
    )
  }
}
