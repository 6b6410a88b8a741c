/*
 * Binds one destination search result into an icon-grid row. The address line falls back from the
 * name to the location name. If both are missing, it falls back to a road name looked up on a
 * background coroutine. The detail line joins the distance and the details. The left icon marks
 * home, work, contact or favorite, and the right icons follow the item's rightIcon. The divider
 * and background follow the item's position in its group. boundItem holds the item bound last, so
 * a late lookup can tell whether the view has since been reused.
 */
package app.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.IconGridBinding
import app.drararex.main.DestinationClickListener
import app.util.StringUtils
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import list.ListItemInfo
import location.LocationUtil
import nl.talririx.R
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.models.listitems.destination.DestinationSearchItem
import viewholders.BindingViewHolder
import app.core.DistanceFormats

class SearchDestinationViewHolder(override val binding: IconGridBinding) :
    BindingViewHolder(binding) {

    private var boundItem: DestinationSearchItem? = null

    override fun bind(listItem: ListItemInfo) {
        val item = listItem as DestinationSearchItem
        boundItem = item

        val destinationLocation = item.destination.location

        val currentLocation = LocationUtil.getLastKnownLocation(context = viewContext)

        val destinationDistance =
            if (destinationLocation != null && currentLocation != null) {
                destinationLocation.distanceTo(currentLocation)
            } else {
                null
            }

        val destinationDetails = item.destination.details

        // A blank or null name falls back to locationName, which may itself be null. For example,
        // a name made only of spaces yields the location name.
        var destinationAddressText = item.destination.name

        if (destinationAddressText != null) {
            if (destinationAddressText.isBlank()) {
                destinationAddressText = item.destination.locationName
            }
            if (destinationAddressText == null) {
                destinationAddressText = item.destination.locationName
            }
        } else {
            destinationAddressText = item.destination.locationName
        }

        // The coroutine posts to secondText even when no lookup is needed, so that line is set
        // only after it returns. The lookup runs only when the text is null or empty and the
        // location is known. getRoadName gets end_location as its default string.
        CoroutineLauncher.launch(Dispatchers.Default) {
            if (destinationAddressText.isNullOrEmpty() && destinationLocation != null) {
                destinationAddressText = LocationUtil.getRoadName(
                    context = viewContext,
                    location = LocationUtil.toLatLng(destinationLocation),
                    defaultAddressStringResId = R.string.end_location
                )
            }

            withContext(Dispatchers.Main) {
                // An identity check: if the holder was bound to another item in the meantime, the
                // stale text is dropped.
                if (boundItem === item) {
                    binding.secondText.text = destinationAddressText
                }
            }
        }

        // The view is made visible first because a reused row may have it GONE. The distance
        // appears only for non-recent items that have both locations. With details, the line reads
        // e.g. "1.2 km · Level 2" if the formatter gives "1.2 km".
        binding.firstText.visibility = View.VISIBLE
        if (destinationDistance != null && !item.isRecent) {
            binding.firstText.text = DistanceFormats.formatDistance(
                    context = viewContext,
                    flags = PRECISION,
                    metersF = destinationDistance) + if (StringUtils.hasText(destinationDetails)) {
                " \u00B7 $destinationDetails"
            } else { "" }
        } else {
            if (StringUtils.hasText(destinationDetails)) {
                binding.firstText.text = item.destination.details
            } else {
                binding.firstText.visibility = View.GONE
            }
        }

        // The first match wins, so a home destination that is also a favorite still shows the
        // house icon.
        val fourthIconRes = when {
            item.destination.isHomeDestination -> R.drawable.ic_house_low_details
            item.destination.isWorkDestination -> R.drawable.ic_work_case
            item.destination.destinationGroupEnum == DestinationGroup.CONTACTS.databaseEnum -> R.drawable.icon_contact_small
            item.destination.isFavorite -> R.drawable.ic_favorite_selected

            else -> R.drawable.ic_location_pin_white
        }

        // Favorites, home and work get the primary color at full opacity. Every other destination,
        // contacts included, is gray at half opacity.
        val fourthIconColorRes = if (item.destination.isFavorite || item.destination.isHomeOrWorkDestination) {
            R.color.primaryColor
        } else {
            R.color.fmx_gray_400
        }

        val fourthIconOpacity = if (item.destination.isFavorite || item.destination.isHomeOrWorkDestination) {
            1.0f
        } else {
            0.5f
        }

        binding.fourthIcon.setImageResource(fourthIconRes)
        binding.fourthIcon.setColorFilter(ContextCompat.getColor(viewContext, fourthIconColorRes))
        binding.fourthIcon.alpha = fourthIconOpacity

        // onItemClick takes precedence. actions handles the item only when onItemClick is null or
        // its call yields null.
        itemView.setOnClickListener { item.onItemClick?.invoke(item.destination) ?: actions?.handle(item) }

        // Contact destinations always show the first icon and never the second or third, whatever
        // rightIcon says.
        binding.firstIcon.isVisible = (item.rightIcon == DestinationSearchItem.RightIcon.ARROW && item.arrowVisible) || item.destination.isContactDestination

        binding.secondIcon.isVisible =
            (item.rightIcon == DestinationSearchItem.RightIcon.AUTO_COMPLETE) && !item.destination.isContactDestination

        binding.thirdIcon.isVisible =
            (item.rightIcon == DestinationSearchItem.RightIcon.DOTS) && !item.destination.isContactDestination

        binding.contentLayout.setOnClickListener(DestinationClickListener(2, item, this))

        // FIRST and BETWEEN rows show the divider; LAST and SINGULAR rows do not.
        binding.divider.isVisible = (item.position == DestinationSearchItem.Position.FIRST) || (item.position == DestinationSearchItem.Position.BETWEEN)

        binding.root.background = when (item.position) {
            DestinationSearchItem.Position.FIRST -> ContextCompat.getDrawable(binding.root.context, R.drawable.bg_fmx_white_to_fmx_gray_800_rounded_top)
            DestinationSearchItem.Position.BETWEEN -> ContextCompat.getDrawable(binding.root.context, R.drawable.bg_fmx_white_to_fmx_gray_800_square)
            DestinationSearchItem.Position.LAST -> ContextCompat.getDrawable(binding.root.context, R.drawable.bg_fmx_white_to_fmx_gray_800_rounded_bottom)
            DestinationSearchItem.Position.SINGULAR -> ContextCompat.getDrawable(binding.root.context, R.drawable.bg_fmx_white_to_fmx_gray_800_rounded)
        }

        val destinationIsRecent = item.isRecent
        val destinationID = item.destination.destinationID
    }

    companion object {
        private const val PRECISION = 124
    }

}
