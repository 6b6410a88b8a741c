/*
 * Shows the pro-device pairing step. It builds its view binding by hand from the layout, wires
 * three click listeners, puts the phone-check image on the included display and asks the device
 * manager's screen model to show the onboarding phone screen. Device events from the view model
 * are collected over the view lifecycle. Leaving the screen by back press, view teardown or
 * fragment destruction goes through cancelPairing. That method clears the shown screen and, while
 * pairingCompleted is false, asks the device manager to unpair the device being paired. One exit
 * can pass through several of these paths, so cancelPairing can run more than once.
 */
package nl.talririx.features.bledevices.views.fragments.pairing

import solvotix.dialog.ClickActionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import app.binding.ListItemActionBinding
import app.binding.ScreenGuidesBinding
import dg.ui.DialogClickListener
import lifecycleflow.LifecycleFlowCollector
import app.solvotix.NavigationClickListener
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.managers.ble.BleDeviceManager
import app.ble.pairing.AccountPairingViewModel
import app.ble.pairing.ProDeviceFragmentBase
import app.ble.pairing.SetUpObserversCoroutine

class TalririxDevicePairingProDeviceFragment :
    ProDeviceFragmentBase<ListItemActionBinding>() {
    /**
     * Scoped to this fragment, and its application is what every BleDeviceManager.getInstance call
     * here is given.
     */
    val viewModel: AccountPairingViewModel by viewModels()

    // When set, closing this screen no longer unpairs the device that is being paired.
    var pairingCompleted = false

    var deviceAddress: String? = null

    override fun onDestroy() {
        super.onDestroy()
        // When a view existed, onDestroyView has already called cancelPairing, so the unpair
        // request can be issued again here unless pairingCompleted is true.
        cancelPairing()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Covers the case where only the view is torn down, such as a fragment kept on the back
        // stack, so pairing stops even though onDestroy does not follow yet.
        cancelPairing()
    }

    override fun setBinding(layoutInflater: LayoutInflater, group: ViewGroup?): ListItemActionBinding {
        // Inflated with no parent and attachToRoot false, so the root stands alone and must be a
        // ConstraintLayout for the cast in the return.
        val view = layoutInflater.inflate(R.layout.fragment_talririx_device_pairing_pro_device, null, false)
        // The ID is updated before each lookup so a missing view can be reported by name.
        var id = R.id.backButton
        run {
            // backButton, like deviceFoundTitle below, is only checked for presence and is not
            // passed into the binding.
            ViewBindings.findChildViewById<ImageView>(view, R.id.backButton) ?: return@run
            id = R.id.backClickArea
            val backClickArea = ViewBindings.findChildViewById<View>(view, R.id.backClickArea) ?: return@run
            id = R.id.connectButton
            val connectButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.connectButton) ?: return@run
            id = R.id.connectionProblemText
            val connectionProblemText =
                ViewBindings.findChildViewById<TextView>(view, R.id.connectionProblemText) ?: return@run
            id = R.id.deviceFoundTitle
            ViewBindings.findChildViewById<TextView>(view, R.id.deviceFoundTitle) ?: return@run
            id = R.id.fmTwoDisplayInclude
            val fmTwoDisplayInclude =
                ViewBindings.findChildViewById<View>(view, R.id.fmTwoDisplayInclude) ?: return@run
            // The included layout gets its own ScreenGuidesBinding, which onViewCreated uses to
            // set the display image.
            val toolbarInclude = ScreenGuidesBinding.bind(fmTwoDisplayInclude)
            return ListItemActionBinding(
                view as ConstraintLayout,
                backClickArea,
                connectButton,
                connectionProblemText,
                toolbarInclude,
            )
        }
        // Reached only when a lookup returned null and left the run block; id then holds the
        // failing ID, for example R.id.connectButton if the button is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding
        // With no binding the listeners and image are skipped, but the collector, screen request
        // and back callback below are still set up.
        if (binding != null) {
            binding.actionButton.setOnClickListener(DialogClickListener(this, binding, 1))
            binding.labelText.setOnClickListener(NavigationClickListener(this, 3))
            binding.dividerView.setOnClickListener(ClickActionListener(this, 5))
            binding.toolbarInclude.displayImage.setImageResource(R.drawable.fm_two_display_check_phone)
        }

        // Uses viewLifecycleOwner's lifecycle, so collection is bound to this view instance rather
        // than to the fragment, which can outlive its view.
        LifecycleFlowCollector(
            viewLifecycleOwner.lifecycle,
            viewModel.deviceEvents,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
            SetUpObserversCoroutine(this),
        )

        // If screenModelParent is null no screen is requested; cancelPairing clears it later by
        // passing null through the same call.
        BleDeviceManager.getInstance(viewModel.application)
            .screenModelParent?.showScreenUntilCleared(TalririxTwoScreen.ONBOARDING_PHONE)
        // make sure we stop the pairing unless we totally completed it
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // Enabled from creation and registered with the view lifecycle owner, so it handles
            // back presses only while this view exists.
            override fun handleOnBackPressed() {
                cancelPairing()
                // Pops by hand because this enabled callback consumes the back press;
                // cancelPairing runs first, and the pop later triggers onDestroyView, which calls
                // it again.
                parentFragmentManager.popBackStack()
            }
        })
    }

    fun cancelPairing() {
        // The screen is cleared before the pairingCompleted check, so even a completed pairing
        // removes the onboarding screen.
        BleDeviceManager.getInstance(viewModel.application).screenModelParent?.showScreenUntilCleared(null)

        if (pairingCompleted) return
        BleDeviceManager.getInstance(viewModel.application).unpairDeviceThatsBeingPaired()
    }
}
