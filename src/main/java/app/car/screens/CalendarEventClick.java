/*
 * Click handler that turns a calendar event into a search on the car search screen, using only the
 * event's location name as the query.
 */
package app.car.screens;

import androidx.car.app.model.OnClickListener;

import nl.talririx.models.data.calendar.AppCalendarEvent;

public final class CalendarEventClick implements OnClickListener {
    public final CarSearchScreen screen;
    public final AppCalendarEvent event;

    public CalendarEventClick(CarSearchScreen carSearchScreen, AppCalendarEvent appCalendarEvent) {
        this.screen = carSearchScreen;
        this.event = appCalendarEvent;
    }

    @Override
    public final void onClick() {
        CarSearchScreen screen = this.screen;
        // Whatever getLocationName returns is passed straight to searchFor, with no check for an
        // empty name.
        screen.searchFor(this.event.getLocationName());
    }
}
