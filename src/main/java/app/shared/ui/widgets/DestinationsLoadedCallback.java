package app.shared.ui.widgets;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.models.data.DepartureTime;
import nl.talririx.services.widgets.RoutePlannerWidget;
import settings.AppSettings;

/**
 * The route planner widget's home and work destinations have been read: the widget keeps them,
 * routes to work until the evening departure time and home after it, then runs its next step
 * (drawing the views, or starting the route).
 */
public final class DestinationsLoadedCallback implements Function1<List<Destination>, Unit> {
    public final RoutePlannerWidget widget;
    public final DefaultDestinationRepository repository;
    public final Function0<Unit> next;

    public DestinationsLoadedCallback(RoutePlannerWidget widget, DefaultDestinationRepository repository, Function0<Unit> next) {
        this.widget = widget;
        this.repository = repository;
        this.next = next;
    }

    @Override
    public Unit invoke(List<Destination> destinations) {
        Destination home = null;
        Destination work = null;
        for (Destination destination : destinations) {
            if (home == null && destination.isHomeDestination()) {
                home = destination;
            } else if (work == null && destination.isWorkDestination()) {
                work = destination;
            }
        }
        widget.setHomeDestination(home);
        widget.setWorkDestination(work);
        DepartureTime evening = AppSettings.eveningDepartureKey.get(widget.context);
        Calendar now = Calendar.getInstance();
        boolean beforeEvening = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) < evening.getHour() * 60 + evening.getMinute();
        widget.routeDestination = beforeEvening ? widget.workDestination : widget.homeDestination;
        next.invoke();
        return Unit.INSTANCE;
    }
}
