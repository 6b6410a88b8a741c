/*
 * Runs one of three settings tasks picked by kind, with target and context cast to whatever that
 * kind needs. Kind 0 turns an extra option on or starts unlocking it, kind 1 plays a test warning
 * sound, and any other kind launches FinishActivityEffect in the given scope.
 */
package settings.advanced

import android.content.Context
import app.ui.components.Banner
import app.dash.FinishActivityEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.R
import app.ble.warnings.WarningsViewModel
import app.ble.warnings.WarningType

class SettingsTaskAction(private val kind: Int, private val target: Any, private val context: Any) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val option = target as ExtraSettingsViewModel.ExtraOption
                val viewModel = context as ExtraSettingsViewModel
                // Options that must be unlocked first go through the view model instead of switching on directly.
                if (option.locked) {
                    viewModel.setUnlockingOption(option)
                } else {
                    option.toggleCallback(true)
                }
            }
            1 -> {
                // A false result from testSound shows a can't-play-sound banner; success shows
                // nothing.
                if (!(target as WarningsViewModel).testSound(WarningType.SPEED_TRAP)) Banner.getInstance(
                    context as Context
                ).show(Banner.Message((context as Context).getString(R.string.cant_play_sound)))
            }
            else -> (target as CoroutineScope).launch { FinishActivityEffect(context as Context) }
        }
    }
}
