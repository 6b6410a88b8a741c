package app.ble.pairing

import android.content.Intent
import android.view.View
import analytics.track
import app.binding.CardWithImageBinding
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingConnectedFragment
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.managers.ble.BleDeviceType

/**
 * The close button click handler for the pairing connected screen.
 *
 * @property binding The view binding.
 * @property fragment The parent fragment.
 */
class CloseButtonClickListener(
  val binding: CardWithImageBinding,
  val fragment: TalririxDevicePairingConnectedFragment
) : View.OnClickListener {

  override fun onClick(view: View) {
    // Only FM_TWO yields "two". Every other type is tracked as "one", e.g.
    // "Talririx_one_pairing_connected_close_button_tap". The cast throws if the nav args are
    // not ConnectedFragmentArgs.
    binding.rootView.context.track(
      String.format(
        "Talririx_%s_pairing_connected_close_button_tap",
        if ((fragment.navArgs as ConnectedFragmentArgs).deviceType == BleDeviceType.FM_TWO) "two" else "one"
      ),
      emptyMap()
    )
    fragment.activity?.finish()
    val intent = Intent(fragment.context, MainActivity::class.java)
    // SINGLE_TOP reuses a MainActivity already on top instead of creating another.
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    fragment.startActivity(intent)
  }
}
