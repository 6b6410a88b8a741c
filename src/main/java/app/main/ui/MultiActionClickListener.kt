package app.main.ui

import android.view.View
import android.widget.ImageView
import app.binding.MainPagerBinding
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingWarningsFragment
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel

/**
 * Shared click listener whose action depends on [kind]:
 *
 * - [ARGS_MODE_TOGGLE]: switches the main view model between its toggled and default mode; when
 *   leaving the toggled mode it also clicks the action button of the main-pager binding.
 *   Captures (MainActivity, main-pager binding).
 * - [ARGS_WARNINGDIALOG]: plays the cluster-A alarm sound on the icon and shows the speed-trap
 *   warning screen for 3 seconds. Captures (pairing-warnings fragment, icon ImageView).
 * - otherwise: passes the captured item to the captured callback.
 */
class MultiActionClickListener(
    private val kind: Int,
    private val owner: Any,
    private val target: Any,
) : View.OnClickListener {

    /**
     * owner and target are cast according to kind. A pair that does not match its kind throws
     * ClassCastException on click.
     */
    override fun onClick(v: View) {
        when (kind) {
            ARGS_MODE_TOGGLE -> {
                val activity = owner as MainActivity
                val topViewModel = activity.mainViewModel
                // The action button is clicked only when leaving Toggled, and only after the mode
                // has been set to Default.
                if (topViewModel.mode.value == MainViewModel.Mode.Toggled) {
                    topViewModel.changeNewState(MainViewModel.Mode.Default)
                    val mainPagerBinding = target as MainPagerBinding
                    mainPagerBinding.panel.actionButton.performClick()
                } else {
                    topViewModel.changeNewState(MainViewModel.Mode.Toggled)
                }
            }

            // Pairing warnings "play" button.
            ARGS_WARNINGDIALOG -> {
                val iconView = target as ImageView
                val alarmSound = AlarmSounds.CLUSTER_A
                val fragment = owner as TalririxDevicePairingWarningsFragment
                fragment.playTestSound(iconView, alarmSound)
                // The duration is in milliseconds: 3000L shows the screen for 3 seconds.
                fragment.viewModel.showTemporaryScreen(TalririxTwoScreen.WARNING_SPEED_TRAP, 3000L)
            }

            // Item click forwarded to its callback.
            else -> {
                // owner must be a one-argument function. Its parameter type is not checked, and
                // target is passed to it as is.
                @Suppress("UNCHECKED_CAST")
                (owner as (Any) -> Unit).invoke(target)
            }
        }
    }

    companion object {
        /**
         * Any other kind value falls through to the callback branch.
         */
        const val ARGS_MODE_TOGGLE = 0
        const val ARGS_WARNINGDIALOG = 1
    }
}
