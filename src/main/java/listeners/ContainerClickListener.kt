package listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingPermissionFragment
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.views.nightmode.NightmodeFMTextInput

/**
 * Click on a container of [target]; [kind] tells which. 1: the country button of a
 * NightmodeFMTextInput, which lists the input's countries by flag and sets the one picked. 5: the
 * close button of the Bluetooth permission screen, which closes the pairing flow.
 */
class ContainerClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val input = target as NightmodeFMTextInput
                val codes = input.countryCodes
                val labels = codes.map { UserCountries.getFlag(it) + "  " + UserCountries.getCountryCode(it).uppercase() }
                AlertDialog.Builder(input.context)
                    .setItems(labels.toTypedArray()) { dialog, which ->
                        input.setCountryCode(codes[which])
                        dialog.dismiss()
                    }
                    .show()
            }
            5 -> (target as TalririxDevicePairingPermissionFragment).activity?.finish()
        }
    }
}
