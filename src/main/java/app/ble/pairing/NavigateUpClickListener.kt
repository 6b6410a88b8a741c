package app.ble.pairing

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * The back area of a pairing screen; [kind] selects the screen. 5: the Bluetooth permission
 * screen, whose back area goes up one step of the pairing graph, as the other pairing screens'
 * back areas do.
 */
class NavigateUpClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            5 -> (target as Fragment).findNavController().navigateUp()
        }
    }
}
