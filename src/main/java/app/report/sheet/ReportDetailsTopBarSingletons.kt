/*
 * Holds two composable lambdas, created once as properties of a singleton object and then reused.
 * One draws a close icon that fills its bounds, tinted with the theme's primary gray shade. The
 * other stacks ReportDetailsTopBar in a column with the title Flitser, showing each verification
 * state.
 */
package app.report.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.ColorResources.LocalColors
import app.theme2.DimensLocals.LocalDimens
import nl.talririx.R

object ReportDetailsTopBarSingletons {
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      key = 314606641,
      tracked = false,
      block = @Composable {
        Icon(
          painter = painterResource(R.drawable.ic_close_rounded),
          contentDescription = "close",
          modifier = Modifier.fillMaxSize(),
          tint = LocalColors.current.elementColors.grayShades.primary
        )
      }
  )

  val `lambda-2`: ComposableLambda = composableLambdaInstance(
      key = 658240192,
      tracked = false,
      block = @Composable {
        // Spacing between the bars comes from the current LocalDimens item spacing, and each bar
        // is aligned to the start edge.
        Column(
          verticalArrangement =
              Arrangement.spacedBy(space = LocalDimens.current.padding.itemSpacing),
          horizontalAlignment = Alignment.Start
        ) {
          // The three calls differ only in isVerified, which is true, false and then null; the
          // callbacks do nothing.
          ReportDetailsTopBar(
            title = "Flitser",
            isVerified = true,
            onVerifiedChange = {},
            onClose = {}
          )
          ReportDetailsTopBar(title = "Flitser", isVerified = false, onVerifiedChange = {}, onClose = {})
          ReportDetailsTopBar(title = "Flitser", isVerified = null, onVerifiedChange = {}, onClose = {})
        }
      }
  )
}
