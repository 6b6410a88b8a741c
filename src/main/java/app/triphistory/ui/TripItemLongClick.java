/*
 * Forwards a long press on a trip row to the item's interaction handler, with the holder's current
 * adapter position and the captured trip.
 */
package app.triphistory.ui;

import android.view.View;

import nl.talririx.models.listitems.trip.TripListItem;
import nl.talririx.triphistory.domain.model.FMTrip;

public final class TripItemLongClick implements View.OnLongClickListener {
    public final TripListItem item;
    public final TripViewHolder holder;
    public final FMTrip trip;

    public TripItemLongClick(TripListItem item, TripViewHolder holder, FMTrip trip) {
        this.item = item;
        this.holder = holder;
        this.trip = trip;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.item.getInteraction().onTripLongClick(this.holder.getAdapterPosition(), this.trip);
        // Returning true marks the long press as consumed, so the view does not also dispatch a
        // regular click.
        return true;
    }
}
