/*
 * Holds three composable lambdas with a RowScope receiver, each stored once in a singleton object
 * so every use shares the same instance. One draws a header image, one draws a themed label and
 * one draws nothing.
 */
package settings.general

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.contentPadding
import composables.texts.FontSpec
import composables.texts.LabelForVariant
import nl.talririx.R
import app.theme2.DimensLocals

object ComposableSingletons {
  /**
   * The image has no content description, so accessibility services skip it; padding comes before
   * fillMaxSize, so the image fills the space left inside 52 dp top and 43 dp bottom.
   */
  public val headerImageLambda: @Composable RowScope.() -> Unit = {
              Image(
                  painter =
                      painterResource(
                          id =
                          R.drawable.ic_look_ahead_header,
                      ),
                  contentDescription =
                      null,
                  modifier = Modifier.padding(top =
                      52.dp, bottom = 43.dp).fillMaxSize(),
              )
          }

  /**
   * The dimensions local is read during composition, so the label follows whatever dimensions an
   * enclosing provider supplies.
   */
  public val switchItemLambda: @Composable RowScope.() -> Unit = {
              LabelForVariant(
                  // Horizontal padding is derived from the theme dimensions.
                  modifier = Modifier.padding(horizontal =
                      contentPadding(DimensLocals.LocalDimens.current)),
                  fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small),
              )
          }

  /**
   * Emits no UI at all, leaving the row empty.
   */
  public val emptyItemLambda: @Composable RowScope.() -> Unit = {
          }
}
