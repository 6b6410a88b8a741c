package buttons

import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.ButtonCardBinding
import nl.talririx.R
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingErrorFragment

/**
 * The continue / try-again button of a screen; [kind] selects which. 2: the device pairing error
 * screen, whose button says "continue" when several devices were found (go on to connecting) and
 * "try again" otherwise (back to the scan).
 */
class ContinueClickListener(private val kind: Int, private val binding: Any, private val target: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val fragment = target as TalririxDevicePairingErrorFragment
                val button = (binding as ButtonCardBinding).actionButton
                val navController = fragment.findNavController()
                if (button.text.toString() == fragment.getString(R.string.action_continue)) {
                    navController.navigate(R.id.action_talririxOnePairingFoundFragment_to_talririxDevicePairingProDeviceFragment)
                } else {
                    navController.navigateUp()
                }
            }
        }
    }
}
