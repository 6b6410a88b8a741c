/*
 * Routes a two-argument callback to one of three actions chosen by kind, casting target and the
 * arguments to the types that action needs. Kind 0 fills a LocationView with a road name and
 * hectometer value, or hides it. Kind 1 ignores p1 and calls a three-argument function with the
 * speed camera screen, true and p2 as the alert signal type. Any other kind asks a
 * LicensePlateViewModel to validate a plate string for a country. If kind and target don't match,
 * a cast throws ClassCastException.
 */
package app.ui.autohide

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.countries.Country2 as Country
import app.core.RoadNameParser
import app.features.shared.LicensePlateViewModel
import nl.talririx.R
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity
import nl.talririx.features.wrong_way_driver.LocationView
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens

class RoadCallback(
    private val target: Any,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val road = p1 as String
                val hmp = p2 as Float
                val view = target as LocationView
                // Shows the road and hectometer position only for a recognised road name
                if (RoadNameParser.isValidRoadName(road)) {
                    val binding = view.binding
                    val activity = binding.root.context as? ReportBottomSheetActivity
                    // The safe cast gives null when the view's context is not a
                    // ReportBottomSheetActivity, and night mode is then left unchanged.
                    activity?.delegate?.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    val label = binding.roadLabel
                    // The colon is added only once, so repeated calls don't stack colons; for
                    // example, "Road" becomes "Road:" and then stays "Road:".
                    if (!label.text.endsWith(":")) label.text = "${label.text}:"
                    binding.roadName.text = road
                    val hmpView = binding.hmpView
                    hmpView.text = hmp.toString()
                    hmpView.nightMode = true
                    hmpView.setTextColor(ContextCompat.getColor(hmpView.context, R.color.fm_white))
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
            1 -> (target as Function3<SignalScreens, Boolean, AlertSignalTypes, Unit>).invoke(
                SignalScreens.SPEED_CAMS,
                true,
                p2 as AlertSignalTypes,
            )
            else -> (target as LicensePlateViewModel).validateLicensePlate(
                p1 as String,
                p2 as Country,
            )
        }
    }
}
