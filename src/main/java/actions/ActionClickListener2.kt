/*
 * Handles a click in one of two ways picked by id. Id 0 hands the param item to the
 * ProBannerViewHolder's actions handler, and nothing happens if actions is null. Any other id
 * treats parent as a pairing fragment and param as a Context. It logs an analytics event with the
 * subscription status, the rounded top speed and the formatted sprint value, then opens a URL
 * taken from a string resource.
 */
package actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.core.AppPrefs
import app.list.items2.EmptyListItem2
import list.ListItemInfo
import app.util.DistanceFormatter
import nl.talririx.R
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingStartFragment
import service.ServiceViewModel
import text.Analytics

class ActionClickListener2(val id: Int, val parent: Any, val param: Any) : View.OnClickListener {

    override fun onClick(view: View) {

        when (id) {
            0 -> {
                (parent as ProBannerViewHolder).actions?.handle(param as ListItemInfo)
            }

            else -> {
                val map = HashMap<String, String>()
                map["from"] = "preOrder"

                val fragment = parent as TalririxDevicePairingStartFragment
                val vmService = fragment.viewModel
                map["has_subscription"] = vmService.repository.hasPremiumAccess(view.context).toString()


                // Rounds to the nearest multiple of 20, with ties going to even: 137 gives 6.85,
                // so 140, and 130 gives 6.5, so 120.
                val roundedSpeed = Math.rint(AppPrefs.fmProHighestSpeed.getInt(view.context).toDouble() / 20).toInt() * 20
                map["top_speed"] = roundedSpeed.toString()

                val zeroToHundred = AppPrefs.fmProZerotohundred.getFloat(view.context, null)
                val formattedZeroToHundred = DistanceFormatter.format(zeroToHundred)
                map["top_sprint"] = formattedZeroToHundred.toString()

                Analytics.logEvent(param as Context, "Talririx_hardware_call_to_action", map)

                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(view.context.getString(R.string.url_fm_one_and_two))
                fragment.startActivity(intent)
            }
        }
    }
}
