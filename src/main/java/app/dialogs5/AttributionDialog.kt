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
  // Back or outside-tap dismissal and the extra Close button both end in onDismiss. The primary and
  // secondary handlers are remembered per context, so recomposition keeps the same instances unless
  // the context changes.
  fmDialog(
      modifier = modifier,
      iconRes = R.drawable.ic_copyright_dialog_icon,
      description = stringResource(R.string.copyright_dialog_description),
      onDismiss = { onDismiss() },
      primaryButtonText = stringResource(R.string.openstreetmap),
      primaryButtonIconRes = R.drawable.ic_open_in_new,
      onPrimaryAction = remember(context) { NoArgActionHandler(context, 7) as () -> Unit },
      secondaryButtonText = stringResource(R.string.openmaptiles),
      secondaryButtonIconRes = R.drawable.ic_open_in_new,
      onSecondaryAction = remember(context) { ReportSwitchTask(context, 5) as () -> Unit },
      showSecondary = true,
      extraText = stringResource(R.string.close),
      onExtraAction = { onDismiss() },
      showExtra = true,
  )
}
