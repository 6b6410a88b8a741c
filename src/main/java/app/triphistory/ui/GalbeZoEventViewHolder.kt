/*
 * Binds one GalbeZoEventListItem row in the trip history list. The parsed event type picks both
 * the icon and the label text, and the maximum speed fills titleText. When the recorded speed is
 * positive, it fills unitText inside a circle that turns into the too-fast variant with white text
 * when the speed is above the maximum. The subtitle is filled later by a coroutine on the main
 * dispatcher, and bindGeneration lets that coroutine discard its result if the holder has been
 * rebound in the meantime.
 */
package app.triphistory.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.binding.NightmodeTextGridBinding
import app.briberex.getLocationText
import app.briberex.parse
import app.util.setVisibilityState
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.models.listitems.trip.GalbeZoEventListItem
import nl.talririx.triphistory.domain.model.FMTrip
import viewholders.BindingViewHolder

class GalbeZoEventViewHolder(binding: ViewBinding) : BindingViewHolder(binding) {

    /**
     * This value starts at 0 and only grows, by one per bind. The coroutines compare their
     * captured copy against it on Dispatchers.Main before touching subtitleText.
     */
    private var bindGeneration = 0

    override fun bind(listItem: ListItemInfo) {
        val item = listItem as GalbeZoEventListItem
        val view = itemView
        val binding = binding as NightmodeTextGridBinding
        val galbeZoEvent = item.galbeZoEvent

        binding.apply {
            icon.setImageDrawable(
                when (galbeZoEvent.galbeZoType.parse()) {
                    FMTrip.GalbeZoType.GALBEZO -> ContextCompat.getDrawable(view.context, R.drawable.ic_speed_trap)
                    FMTrip.GalbeZoType.SPEEDCAM -> ContextCompat.getDrawable(view.context, R.drawable.ic_speed_cam)
                    FMTrip.GalbeZoType.AVG_SPEED_CHECK -> ContextCompat.getDrawable(view.context, R.drawable.ic_avg_speedcheck)
                }
            )
            valueText.text =
                when (galbeZoEvent.galbeZoType.parse()) {
                    FMTrip.GalbeZoType.GALBEZO -> view.context.getString(R.string.common_speed_trap)
                    FMTrip.GalbeZoType.SPEEDCAM -> view.context.getString(R.string.common_speed_cam)
                    FMTrip.GalbeZoType.AVG_SPEED_CHECK -> view.context.getString(R.string.common_trajectcontrole)
                }
            // The subtitle is filled on the main dispatcher once the location text is available,
            // not synchronously during bind. Results from an earlier bind of this holder are dropped.
            val generation = ++bindGeneration
            // The two checks on includeCountry are opposites, so every bind launches exactly one
            // subtitle coroutine.
            if (!item.includeCountry) {
                CoroutineLauncher.launch(Dispatchers.Main) {
                    val locationText = galbeZoEvent.getLocationText(view.context)
                    if (generation == bindGeneration) {
                        subtitleText.text = locationText
                    }
                }
            }
            if (item.includeCountry) {
                // When includeCountry is set, a single coroutine fills the subtitle with the
                // location followed by ", " and the uppercased code from UserCountries. When the
                // country code is 37, only the location is shown.
                CoroutineLauncher.launch(Dispatchers.Main) {
                    val countryCode = galbeZoEvent.getCountry(view.context).toInt()
                    if (countryCode == 37) {
                        val locationText = galbeZoEvent.getLocationText(view.context)
                        if (generation == bindGeneration) {
                            subtitleText.text = locationText
                        }
                    } else {
                        // For example, location text "A12" with a country code string "de"
                        // produces "A12, DE".
                        val text = buildString {
                            append(galbeZoEvent.getLocationText(view.context))
                            append(", ")
                            append(UserCountries.getCountryCode(countryCode).uppercase())
                        }
                        if (generation == bindGeneration) {
                            subtitleText.text = text
                        }
                    }
                }
            }

            // speed is nullable and is converted to Double before the check, so null, zero and
            // negative values all hide unitText. A speed of 87.6 is shown as "87" because toInt
            // truncates the value.
            val speed = galbeZoEvent.speed?.toDouble()
            if (speed != null && speed > 0) {
                unitText.text = speed.toInt().toString()
                unitText.visibility = View.VISIBLE
                // Going over the limit is strict and is ignored for average checks with a parallel
                // track. For example, speed 87 with maxSpeed 80 gives the too-fast circle, while
                // speed 80 with maxSpeed 80 gives the normal one.
                if (speed > galbeZoEvent.maxSpeed && !galbeZoEvent.isAverageSpeedCheckWithParallelTrack) {
                    unitText.background =
                        ContextCompat.getDrawable(unitText.context, R.drawable.user_speed_circle_small_too_fast)
                    // Both the background and the text colour are set in both branches, so a
                    // recycled holder never keeps the other branch's look.
                    unitText.dayTextColor = unitText.context.getColor(R.color.fm_white)
                } else {
                    unitText.background =
                        ContextCompat.getDrawable(unitText.context, R.drawable.user_speed_circle_small)
                    unitText.dayTextColor = unitText.context.getColor(R.color.fm_black)
                }
            } else {
                // The view is hidden rather than cleared, so its old text and background stay in
                // place until a later bind with a positive speed overwrites them.
                unitText.visibility = View.GONE
            }

            // titleText is hidden for average checks with a parallel track. Its text is still set
            // on the next line, so it is current if the view is shown again.
            titleText.setVisibilityState(!galbeZoEvent.isAverageSpeedCheckWithParallelTrack, false)
            // maxSpeed is truncated, so 80.9 shows as "80".
            titleText.text = galbeZoEvent.maxSpeed.toInt().toString()
        }
    }
}
