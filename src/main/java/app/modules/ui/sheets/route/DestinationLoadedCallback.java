package app.modules.ui.sheets.route;

import android.widget.TextView;

import app.route2.TalririxRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.controllers.bottomsheets.route.RouteBottomSheet;
import nl.talririx.fmcore.models.data.destinations.Destination;

/**
 * The route sheet's destination, once loaded: its title heads the sheet, its address (details)
 * replaces the route name when it has one, and the options line shows the distance left and the
 * arrival time. Nothing changes when the sheet is gone or no destination was found.
 */
public final class DestinationLoadedCallback implements Function1<Destination, Unit> {
    public final RouteBottomSheet sheet;
    public final TalririxRoute route;
    public final TextView routeTitleTextView;
    public final TextView destinationTextView;
    public final TextView optionsTextView;

    public DestinationLoadedCallback(RouteBottomSheet sheet, TalririxRoute route, TextView routeTitleTextView,
            TextView destinationTextView, TextView optionsTextView) {
        this.sheet = sheet;
        this.route = route;
        this.routeTitleTextView = routeTitleTextView;
        this.destinationTextView = destinationTextView;
        this.optionsTextView = optionsTextView;
    }

    @Override
    public Unit invoke(Destination destination) {
        if (destination == null || !sheet.isAdded()) {
            return Unit.INSTANCE;
        }
        routeTitleTextView.setText(destination.getTitle(routeTitleTextView.getContext()));
        if (!destination.getDetails().isEmpty()) {
            destinationTextView.setText(destination.getDetails());
        }
        optionsTextView.setText(route.formatDistance(true) + " · " + route.formatEtaTime());
        return Unit.INSTANCE;
    }
}
