package snackbar

import android.content.Context
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import nl.talririx.views.snackbars.AppInstallStateSnackbar

/**
 * Follows an in-app update for [snackbar]: while the update downloads it shows the progress, once
 * it is downloaded it shows the install footer. Other states leave the snackbar as it is.
 */
class InstallStateListener(
    private val context: Context,
    private val snackbar: AppInstallStateSnackbar,
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                snackbar.show()
                snackbar.showDownloading()
                snackbar.setProgress(state.bytesDownloaded().toFloat(), state.totalBytesToDownload().toFloat())
            }
            InstallStatus.DOWNLOADED -> {
                snackbar.show()
                snackbar.showInstallCompleted()
            }
            else -> Unit
        }
    }
}
