@file:JvmName("AutostartBluetoothRemoveDialogKt")
package app.dialogs5

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.language.stringResourceLocale
import nl.talririx.R

/**
 * Asks to remove a linked device from the Bluetooth autostart. With [cdVm] the question goes
 * through that view model's confirmation dialog; without one it is drawn here.
 */
@Composable
fun showAutostartBluetoothDialog(
    cdVm: ConfirmationDialogViewModel?,
    onDeleteClicked: () -> Unit,
    onCancelOrDismiss: () -> Unit,
) {
    val question = stringResourceLocale(id = R.string.autostart_bluetooth_remove_device)
    val remove = stringResourceLocale(id = R.string.yes_remove)
    val cancel = stringResourceLocale(id = R.string.cancel)
    if (cdVm != null) {
        LaunchedEffect(cdVm) {
            cdVm.showDialog(question, "", buttonText = remove, cancelButtonText = cancel, makeRed = true,
                closeCallback = onCancelOrDismiss, confirmationCallback = onDeleteClicked)
        }
        return
    }
    AlertDialog(
        onDismissRequest = onCancelOrDismiss,
        text = { Text(question) },
        confirmButton = { TextButton(onClick = onDeleteClicked) { Text(remove) } },
        dismissButton = { TextButton(onClick = onCancelOrDismiss) { Text(cancel) } },
    )
}
