/*
 * Shows the traffic camera warning through the shared app dialog composable. It resolves the texts
 * and icon, then lets the user turn traffic cameras off or keep them on. Every path, including a
 * plain dismiss, ends in onDismiss.
 */
@file:JvmName("TrafficCamDialogKt")
package app.dialogs5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.dialogs3.fmDialog as appDialog
import nl.talririx.R
import app.core.AppPrefs

@Composable
fun showTrafficCamDialog(modifier: Modifier = Modifier, onDismiss: () -> Unit) {

    val context = LocalContext.current
    val header = stringResource(R.string.speed_cam_type_traffic_cameras)
    val content = stringResource(R.string.traffic_cam_dialog_content)
    val primaryButtonText = stringResource(R.string.action_turn_it_off)
    val secondaryButtonText = stringResource(R.string.action_keep_it_turned_on)
    val image = R.drawable.ic_traffic_cam

    // Arguments in order are the dismiss handler, the primary action and its text. The extra
    // button is hidden and gets no action or text.
    appDialog(
        modifier,
        header,
        content,
        image,
        { onDismiss.invoke() },
        {
            // The preference is written as false before onDismiss runs, so the setting is stored
            // even though the dialog closes right after.
            AppPrefs.enableTrafficCams.set(context, false)
            onDismiss.invoke()
        },
        primaryButtonText,
        onSecondaryAction = { onDismiss.invoke() },
        showSecondary = true,
        secondaryButtonText = secondaryButtonText,
        onExtraAction = null,
        showExtra = false,
        extraText = null
    )
}
