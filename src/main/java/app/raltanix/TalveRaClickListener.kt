/*
 * Dispatches a click by kind and casts the untyped target to the class that kind expects. A
 * mismatch between target and kind throws a ClassCastException at click time.
 */
package app.raltanix

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialogs4.ElbeNiaDownloadCompletedDialog
import nl.talririx.R
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingActivateFragment
import nl.talririx.fmcore.data.model.StringParam
import text.Analytics

/**
 * Click listener whose action depends on [kind]: 0 invokes the callback of an [EditTripTimeView],
 * 1 closes a [ElbeNiaDownloadCompletedDialog], anything else opens the device pairing FAQ.
 */
class TalveRaClickListener(
  val target: Any,
  val kind: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when(this.kind) {
      0 -> {
        val editor = this.target as EditTripTimeView
        editor.onConfirm.invoke()
      }
      1 -> {
        val dialog = this.target as ElbeNiaDownloadCompletedDialog
        // The dialog's timer is cancelled before dismissing. dismissAllowingStateLoss dismisses
        // even after the host's state has been saved.
        dialog.timer.cancel()
        dialog.dismissAllowingStateLoss()
      }
      else -> {
        val context = view.context
        // The tap is logged before the FAQ link opens, with the source screen fixed to the
        // activate screen.
        Analytics.logEvent(
          context,
          "Talririx_hardware_pairing_faq_tapped",
          StringParam("fromScreen", "activate screen")
        )
        val url = Intent(Intent.ACTION_VIEW)
        val fragment = this.target as TalririxDevicePairingActivateFragment
        // The URL comes from a string resource resolved through the fragment, and the ACTION_VIEW
        // intent is started from that same fragment.
        val fmDeviceUrl = Uri.parse(fragment.getString(R.string.url_fm_device_connect))
        url.data = fmDeviceUrl
        fragment.startActivity(url)
      }
    }
  }
}
