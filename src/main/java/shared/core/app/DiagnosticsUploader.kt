package shared.core.app

import android.content.Context
import app.account.AccountManager
import app.coroutines.CoroutineLauncher
import app.notification.PreferenceKeys
import app.notification.UploadLogCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import validation.isValidEmail

/** Sends the diagnosis zip (preferences, logs and, with the privacy switch on, locations and trips). */
object DiagnosticsUploader {

    /** The folder the upload goes to: the diagnosis email when valid, else the account's email; null without either. */
    fun getFolderName(context: Context): String? =
        PreferenceKeys.fmDiagnosisEmail.get(context).takeIf { it.isValidEmail() }
            ?: AccountManager.getInstance(context).user?.email

    /** Builds the zip and puts it at [url] + [fileName], in the background. */
    @Suppress("UNCHECKED_CAST")
    fun upload(context: Context, url: String, fileName: String) {
        CoroutineLauncher.launch(Dispatchers.Default, UploadLogCoroutine(context, url, fileName, null) as suspend CoroutineScope.() -> Unit)
    }
}
