package app.dialogs5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.callbacks2.NoArgActionHandler
import app.dialogs3.fmDialog
import app.dispatch3.ReportSwitchTask
import nl.talririx.R

/**
 * Dialog showing the map attribution, with buttons for OpenStreetMap and OpenMapTiles and a close
 * button.
 */
@Composable
fun AttributionDialog(modifier: Modifier = Modifier, onDismiss: () -> Unit) {
  val context = LocalContext.current
  // Back or outside-tap dismissal and the middle Close button both end in onDismiss. The left and
  // right handlers are remembered per context, so recomposition keeps the same instances unless
  // the context changes.
  fmDialog(
      modifier = modifier,
      icon = R.drawable.ic_copyright_dialog_icon,
      message = stringResource(R.string.copyright_dialog_description),
      onDismissRequest = { onDismiss() },
      buttonLeftLabel = stringResource(R.string.openstreetmap),
      actionLeftIcon = R.drawable.ic_open_in_new,
      onActionLeft = remember(context) { NoArgActionHandler(context, 7) },
      buttonRightLabel = stringResource(R.string.openmaptiles),
      actionRightIcon = R.drawable.ic_open_in_new,
      onActionRight = remember(context) { ReportSwitchTask(context, 5) },
      showButtonRight = true,
      buttonMiddleLabel = stringResource(R.string.close),
      onActionMiddle = { onDismiss() },
      showButtonMiddle = true,
  )
}
