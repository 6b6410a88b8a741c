/*
 * Shows the pairing-success screen, choosing which device image to show from the navigation
 * arguments and running a confetti animation tied to the fragment lifecycle. onViewCreated sets up
 * the views, creates the confetti emitter after layout and schedules a delayed start. onResume and
 * onPause start and terminate the emitter, with confettiResumed making terminate run only after a
 * start.
 */
package nl.talririx.features.bledevices.views.fragments.pairing

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.github.jinatonic.confetti.ConfettiManager
import app.util.createConfettiEmitter
import kotlinx.coroutines.launch
import nl.talririx.R
import app.binding.CardWithImageBinding as FragmentTalririxDevicePairingConnectedBinding
import nl.talririx.managers.ble.BleDeviceType
import app.ble.pairing.CloseButtonClickListener
import app.ble.pairing.ConnectedFragmentArgs
import app.ble.pairing.ConnectedFragmentBase
import app.ble.pairing.disableReportCallout
import app.ble.pairing.SessionViewModel
import app.util.runWhenLaidOut
import app.util.setVisibilityState

/**
 * Shown once a Talririx device has been paired; celebrates the connection with confetti.
 */
class TalririxDevicePairingConnectedFragment : ConnectedFragmentBase<ViewBinding>() {

	val navArgs: ConnectedFragmentArgs by navArgs()

	private val viewModel: SessionViewModel by viewModels()

	override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding =
		FragmentTalririxDevicePairingConnectedBinding.inflate(layoutInflater)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The base class exposes the binding as a plain ViewBinding, so it is cast back to the
		// type setBinding inflates; a null binding skips all view setup.
		val binding = binding as FragmentTalririxDevicePairingConnectedBinding?
		if (binding != null) {
			with(binding) {

				// Runs in the view model's scope rather than the view's, so leaving the view does
				// not tie its lifetime to this view.
				viewModel.viewModelScope.launch { disableReportCallout(viewModel) }

				// Visibility follows the device type: FM_ONE selects the image view, FM_TWO the
				// included display layout.
				fmOneImageView.setVisibilityState(navArgs.deviceType == BleDeviceType.FM_ONE, false)
				fmTwoDisplayInclude.contentLayout.setVisibilityState(navArgs.deviceType == BleDeviceType.FM_TWO, false)
				fmTwoDisplayInclude.displayImage.setImageResource(R.drawable.fm_two_display_smiley)

				(fmOneImageView.drawable as? AnimationDrawable)?.start()

				closeClickArea.setOnClickListener(
					CloseButtonClickListener(this, this@TalririxDevicePairingConnectedFragment)
				)

				// The emitter is built only after layout, so onResume may find confettiHelper
				// still null and skip its start; the delayed post below retries it.
				confetti.runWhenLaidOut {
					confettiHelper = confetti.createConfettiEmitter()
				}

				// Repeats the onResume step 2000 ms after view creation if the fragment is still
				// resumed, setting confettiResumed even while the helper is still null.
				rightLayout.postDelayed({
					if (isResumed) {
						confettiHelper?.animate()
						confettiResumed = true
					}
				}, 2000)
			}
		}
	}

	var confettiHelper: ConfettiManager? = null

	/**
	 * Set by a start and cleared by a terminate, so onPause only terminates an emitter started
	 * here.
	 */
	private var confettiResumed: Boolean = false

	override fun onResume() {
		super.onResume()

		confettiHelper?.apply {
			animate()
			confettiResumed = true
		}
	}

	override fun onPause() {
		super.onPause()

		confettiHelper?.takeIf { confettiResumed }?.apply {
			// Stops the animator and the confetti view (once)
			terminate()
			confettiResumed = false
		}
	}

}
