/*
 * Holds one shared composable lambda that draws the close icon at 17.5 dp inside the theme's small
 * padding, tinted with the theme's inverse icon colour.
 */
package app.menu2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import nl.talririx.R

object MenuComposableSingletons {
  /**
   * Created once when the object initialises, so every caller reuses this same lambda instance.
   */
  val lambda1: (@Composable () -> Unit) = {
      Image(
          painter = painterResource(id = R.drawable.ic_close_without_padding),
          modifier = Modifier
              .padding(AppTheme.dimensions().padding().small())
              .size(17.5.dp),
          contentDescription = "",
          colorFilter = ColorFilter.tint(AppTheme.colors().icon().inverse().color()),
      )
  }

}
