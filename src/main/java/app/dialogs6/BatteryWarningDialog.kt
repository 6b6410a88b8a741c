/*
 * Shows a battery warning dialog whose content depends on whether BleDeviceManager reports
 * isFmTwoConnected. When it does, the status section and the FM two battery text replace the icon,
 * and the underlined subtitle link is hidden. Otherwise the icon and the link stay as laid out.
 */
package app.dialogs6

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.ProgressButtonBinding
import app.drararex.main.ClickDispatcher
import app.drararex.main.SupportClickListener
import app.drararex.main.ActionClickListener
import nl.talririx.R
import nl.talririx.managers.ble.BleDeviceManager
import ui.dialog.BaseBindingDialog

class BatteryWarningDialog(context: Context, binding: ProgressButtonBinding)
    : BaseBindingDialog<ProgressButtonBinding>(context, binding) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.apply {
            // This is read once, so the layout reflects the connection at creation and does not
            // change while the dialog is open.
            val fmTwoConnected = BleDeviceManager.getInstance(context).isFmTwoConnected

            progressButton.setOnClickListener(ClickDispatcher(this@BatteryWarningDialog, 4))

            // FM two connected: show its battery text instead of the icon
            if (fmTwoConnected) {
                statusSection.root.visibility = View.VISIBLE
                iconImage.visibility = View.GONE
                val txt = context.getString(R.string.fm_two_battery_text)
                titleText.text = txt
                titleText.setOnClickListener(ActionClickListener(this@BatteryWarningDialog, 3))
            }

            subtitleText.apply {
                // The subtitle is only hidden, not skipped. Its underlined text and listener are
                // still set below.
                if (fmTwoConnected) visibility = View.GONE
                val underlinedText = SpannableString(context.getString(R.string.fm_one_dialog_battery_low_link))
                underlinedText.setSpan(UnderlineSpan(), 0, underlinedText.length, 0) // underline the whole link text
                text = underlinedText
                setOnClickListener(SupportClickListener(this@apply, 3))
            }
        }
    }
}
