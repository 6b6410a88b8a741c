/*
 * Reacts to BLE device events on the pairing error screen, matching them by ordinal. Ordinal 8
 * stops the action button's loading animation and navigates on, choosing the target from whether
 * an FM two is connected and from the screen's flow argument. Ordinals 3, 4, 5, 6 and 9 stop the
 * animation and pass the event's name to updateState. All other events are ignored.
 */
package app.ble.pairing

import android.app.Application
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.binding.ButtonCardBinding
import nl.talririx.R
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingErrorFragment
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.managers.ble.BleDeviceType
import nl.talririx.models.enums.ble.BleDeviceEvent
import app.util.navigateSafelyWithDirections
import app.util.navigateWithCurrentOptions

/**
 * The event observer for the pairing error screen.
 *
 * @param event The BLE device event.
 * @param fragment The fragment.
 */
fun observeErrorEvent(
  event: BleDeviceEvent,
  fragment: TalririxDevicePairingErrorFragment
) {
  // Events are matched by their ordinal.
  when (event.ordinal) {
    // Because matching is by position, reordering BleDeviceEvent's constants would change which
    // event lands in each branch.
    8 -> {
      (fragment.binding as ButtonCardBinding?)?.actionButton?.stopLoadingAnimation()
      (fragment.viewModel as TalririxDevicePairingErrorViewModel).apply {
        // With an FM two connected, go to the pro device screen.
        if (BleDeviceManager.getInstance(getApplication<Application>()).isFmTwoConnected) {
          fragment.findNavController().navigateWithCurrentOptions(
            ActionOnlyNavDirections(
              R.id.action_talririxOnePairingFoundFragment_to_talririxDevicePairingProDeviceFragment
            )
          )
        } else {
          // For example, flow "activate" sends FM_ONE, and any other flow value sends FM_TWO.
          fragment.findNavController().navigateSafelyWithDirections(
            ActionWarningsToConnectedDirections(
              if ((fragment.navArgs as ErrorFragmentArgs).flow == "activate") {
                BleDeviceType.FM_ONE
              } else {
                BleDeviceType.FM_TWO
              }
            )
          )
        }
      }
    }
    3, 6, 4, 5, 9 -> {
      (fragment.binding as ButtonCardBinding?)?.actionButton?.stopLoadingAnimation()
      fragment.updateState(event.name, false)
    }
    else -> Unit
  }
}
