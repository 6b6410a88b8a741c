/*
 * Hides the test-sound text when invoked as a no-argument callback, making it invisible while
 * keeping its layout space.
 */
package nl.talririx.controllers.fragments.settings.general.warning.signaling

import android.view.View
import databinding.FragmentBaseSignalBinding

class HideProgressAction(val binding: FragmentBaseSignalBinding) : () -> Unit {
    override fun invoke() {
        binding.testSoundText.visibility = View.INVISIBLE
    }
}
