/*
 * Holds three composable lambdas, created once as properties of a singleton object. One draws a
 * close icon that fills its bounds in the secondary icon tint. Another draws a Next link icon for
 * a Row slot. The third shows a rating bottom sheet backed by a MainViewModel from Hilt.
 */
package app.report.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.ColorResources.LocalColors
import nl.talririx.R

object ReportRatingSingletons {
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      key = 635149748,
      tracked = false,
      block = @Composable {
        Icon(
          painter = painterResource(R.drawable.ic_close_rounded),
          contentDescription = "close",
          modifier = Modifier.fillMaxSize(),
          tint = LocalColors.current.contentColors.icon.secondary
        )
      }
  )

  /**
   * The block takes a RowScope argument and ignores it. It passes no modifier, so unlike the close
   * icon this icon is not stretched to fill its bounds.
   */
  val `lambda-2`: ComposableLambda = composableLambdaInstance(
      key = 1170638885,
      tracked = false,
      block = @Composable { _: RowScope ->
        Icon(
          painter = painterResource(R.drawable.ic_link),
          contentDescription = "Next",
          tint = LocalColors.current.contentColors.icon.primary
        )
      }
  )

  val `lambda-3`: ComposableLambda = composableLambdaInstance(
      key = -1791269870,
      tracked = false,
      block = @Composable {
        // Both callbacks are no-ops, so rating or correction actions from this sheet have no
        // effect.
        reportRatingBottomSheet(
            viewModel = hiltViewModel<MainViewModel>(), rating = {}, reportCorrection = {})
      }
  )
}
