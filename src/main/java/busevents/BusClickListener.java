package busevents;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.views.alerts.v2.map.MapAlertView;

/**
 * The map alert view's handler of the location bus (kind 12): the new location becomes the view's
 * current one and the alert is refreshed for it.
 */
public final class BusClickListener implements Function1<Location, Unit> {
    public final MapAlertView view;
    public final int kind;

    public BusClickListener(MapAlertView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Location location) {
        view.currentLocation = location;
        view.refreshAlert();
        return Unit.INSTANCE;
    }
}
