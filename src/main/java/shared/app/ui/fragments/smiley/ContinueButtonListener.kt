package shared.app.ui.fragments.smiley

import android.view.View
import nl.talririx.controllers.fragments.smiley.SelectSmileyHomeFragment

/** The photo overlay's continue button: the custom smiley stays chosen and the overlay closes. */
class ContinueButtonListener(private val fragment: SelectSmileyHomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.animateOverlay(false)
    }
}
