/*
 * Binds one destination row. The title is the destination's location name. The distance line shows
 * the distance from the last known location to the destination, formatted by DistanceFormats. When
 * either location is missing, the distance view is hidden. A tap on the row passes the item to
 * actions.
 */
package app.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.DistanceFormats
import location.LocationUtil
import nl.talririx.R
import nl.talririx.models.listitems.destination.DestinationListItem
import viewholders.BaseViewHolder

class AddressViewHolder(parent: ViewGroup) : BaseViewHolder<DestinationListItem>(LayoutInflater.from(parent.context).inflate(R.layout.list_item_address, parent, false)) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val distanceView: TextView = itemView.findViewById(R.id.distance)

    override fun bind(listItem: DestinationListItem) {
        val destinationListItem = listItem!!
        val title = destinationListItem.destination.locationName
        titleView.text = title

        val destinationLocation = destinationListItem.destination.location
        val currentLocation = LocationUtil.getLastKnownLocation(context = viewContext)
        val destinationDistance: Float? = if (destinationLocation != null && currentLocation != null) {
            destinationLocation.distanceTo(currentLocation)
        } else {
            null
        }

        // Visibility is set in both branches, so a reused row does not keep the previous item's
        // state.
        if (destinationDistance != null) {
            distanceView.visibility = View.VISIBLE
            distanceView.text = DistanceFormats.formatDistance(
                context = distanceView.context,
                flags = PRECISION,
                metersF = destinationDistance
            )
        } else {
            distanceView.visibility = View.GONE
        }

        // If actions is null, the tap does nothing.
        itemView.setOnClickListener { actions?.handle(destinationListItem) }
    }

    companion object {
        /**
         * Passed as the flags of formatDistance; SearchDestinationViewHolder passes the same
         * value.
         */
        private const val PRECISION = 124
    }

}
