package draneza

import app.notification.AppPrefs
import app.notification.StringParser
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmcore.data.databases.speedcam.SpeedCamRepository

/**
 * Reloads the muted speed cameras from the stored filter ids, after a camera's saved flag was
 * flipped, so the list on screen follows the stored one.
 */
class UpdateDisabledSpeedCams(private val viewModel: DisabledSpeedCamsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val application = viewModel.application
        viewModel.disabledSpeedCams.value = SpeedCamRepository.getSpeedCamsById(application,
            StringParser.splitTokens(AppPrefs.getStringPref(application, AppPrefs.flitspaalFilterId)))
    }
}
