/*
 * Forwards a tap on a trip row to the item's interaction handler, with the holder's adapter
 * position and the trip captured when the listener was made.
 */
package app.triphistory.ui;

import android.view.View;

import nl.talririx.models.listitems.trip.TripListItem;
import nl.talririx.triphistory.domain.model.FMTrip;

public final class TripItemClick implements View.OnClickListener {
    public final TripListItem item;
    public final TripViewHolder holder;
    public final FMTrip trip;

    public TripItemClick(TripListItem item, TripViewHolder holder, FMTrip trip) {
        this.item = item;
        this.holder = holder;
        this.trip = trip;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time rather than captured when the row was bound.
        this.item.getInteraction().onTripClick(this.holder.getAdapterPosition(), this.trip);
    }
}
