/*
 * Binds one trip row in a list. The row shows a time range in the footer, the rounded distance,
 * two address lines, a leading icon that reflects the selection state, and a bottom row of
 * coloured labels. The bottom row is cleared and rebuilt on every bind. It adds, in order, a
 * manually-added label when the polyline is empty, a private or business label from the trip type,
 * and then either a probably-fined label or a not-fined label. The click and long-click listeners
 * on innerLayout are replaced on each bind with ones built from the current item and trip.
 */
package app.triphistory.ui

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.binding.NightmodeGridBinding
import app.core.DateFormats
import app.talvera.TalveRaHelper
import app.util.StringUtils
import app.util.dpToPxInt
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.fmcore.models.data.sealed.StringOrRes
import nl.talririx.fmcore.views.text.ColoredLabel
import nl.talririx.models.listitems.trip.TripListItem
import nl.talririx.triphistory.domain.model.FMTrip
import viewholders.BindingViewHolder

class TripViewHolder(binding: ViewBinding) : BindingViewHolder(binding) {

    override fun bind(listItem: ListItemInfo) {
        val item = listItem as TripListItem
        val view = itemView
        val binding = binding as NightmodeGridBinding
        val trip = item.trip

        binding.apply {
            // Both the start and end times are formatted with the shared DateFormats.timeFormat
            // and placed into R.string.time_from_to.
            footerText.text = view.context.getString(
                R.string.time_from_to,
                DateFormats.timeFormat.format(trip.startTime),
                DateFormats.timeFormat.format(trip.endTime)
            )
            tertiaryText.text = trip.tripDistanceRoundedString(view.context)
            // Both address lines come from formatTripAddress with the two addresses in swapped
            // order: secondaryText uses start then end, and primaryText uses end then start.
            secondaryText.text =
                TalveRaHelper.formatTripAddress(trip.startAddressObj, trip.endAddressObj, view.context)
            primaryText.text =
                TalveRaHelper.formatTripAddress(trip.endAddressObj, trip.startAddressObj, view.context)

            icon.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    when (item.isTripSelected) {
                        true -> R.drawable.row_checkmark_checked
                        false -> R.drawable.row_checkmark
                        null -> R.drawable.icon_cell_arrow
                    }
                )
            )

            bottomRow.apply {
                // Holders are reused, so the labels from a previous bind have to be removed here.
                // Without this step the labels from every bind would pile up in the row.
                removeAllViews()
                // An empty polyline marks the trip as manually added. The same condition later
                // keeps the not-fined label off such trips.
                if (trip.polyline.isEmpty()) {
                    addView(
                        ColoredLabel(
                            view.context,
                            StringOrRes.Companion(R.string.manually_added),
                            ContextCompat.getColor(view.context, R.color.fm_gray_700),
                            ContextCompat.getColor(view.context, R.color.primaryTextColorWhite),
                            8.dpToPxInt(),
                            2.dpToPxInt()
                        )
                    )
                }
                // The type label is added after the manual label, so a manual private trip shows
                // "manually added" first and then the private label.
                when (trip.type) {
                    FMTrip.Type.PRIVATE -> {
                        addView(
                            ColoredLabel(
                                view.context,
                                StringOrRes.Companion(R.string.trip_logging_private),
                                ContextCompat.getColor(view.context, R.color.fm_green),
                                ContextCompat.getColor(view.context, R.color.primaryTextColorWhite),
                                8.dpToPxInt(),
                                2.dpToPxInt()
                            )
                        )
                    }

                    FMTrip.Type.BUSINESS -> {
                        addView(
                            ColoredLabel(
                                view.context,
                                StringOrRes.Companion(R.string.trip_logging_business),
                                ContextCompat.getColor(view.context, R.color.primaryColor),
                                ContextCompat.getColor(view.context, R.color.primaryTextColorWhite),
                                8.dpToPxInt(),
                                2.dpToPxInt()
                            )
                        )
                    }

                    // A trip with no type gets no type label. Its row then shows only the manual
                    // and fined labels that apply.
                    null -> {}
                }


                // The fined label takes precedence. "Not fined" is added only when polyline is
                // not empty by StringUtils.isEmpty, so a manual trip never shows the not-fined
                // label.
                if (trip.isProbablyFined) {
                    // A trip marked as probably fined gets the red label even when its polyline is
                    // empty.
                    addView(
                        ColoredLabel(
                            view.context,
                            StringOrRes.Companion(R.string.probably_fined),
                            ContextCompat.getColor(view.context, R.color.fm_red),
                            ContextCompat.getColor(view.context, R.color.primaryTextColorWhite),
                            8.dpToPxInt(),
                            2.dpToPxInt()
                        )
                    )
                } else if (!StringUtils.isEmpty(trip.polyline)) {
                    // Example: a recorded business trip with a polyline that is not flagged as
                    // fined ends up with the business label followed by the grey not-fined label.
                    addView(
                        ColoredLabel(
                            view.context,
                            StringOrRes.Companion(R.string.not_fined),
                            ContextCompat.getColor(view.context, R.color.light_grey2),
                            ContextCompat.getColor(view.context, R.color.primaryTextColorGrayed),
                            8.dpToPxInt(),
                            2.dpToPxInt()
                        )
                    )
                }
            }
            // A new listener pair is built on every bind, so clicks always receive this bind's
            // item and trip and never those of an earlier item shown in the same holder.
            innerLayout.setOnClickListener(TripItemClick(item, this@TripViewHolder, trip))
            innerLayout.setOnLongClickListener(TripItemLongClick(item, this@TripViewHolder, trip))
        }
    }
}
