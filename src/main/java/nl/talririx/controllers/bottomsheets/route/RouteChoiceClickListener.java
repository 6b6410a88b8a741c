/*
 * Handles the accept and decline buttons of the alternative-route sheet. Both paths publish an
 * AlternativeRouteEvent for the offered route on the alternative-route bus, dismiss the sheet and
 * log the choice.
 */
package nl.talririx.controllers.bottomsheets.route;

import android.view.View;

import app.eventbus.EventBus;
import text.Analytics;

import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.models.enums.AlternativeRouteState;
import nl.talririx.fmcore.models.eventbuses.AlternativeRouteEvent;
import nl.talririx.fmcore.models.eventbuses.RouteBus;

public final class RouteChoiceClickListener implements View.OnClickListener {
    /**
     * Stored as Object and cast on click: event must be an AlternativeRouteEvent and sheet an
     * AlternativeRouteBottomSheet, or the cast fails. view is never read.
     */
    public final Object view;
    public final Object sheet;
    public final int choice;
    public final Object event;

    public RouteChoiceClickListener(final int choice, final Object event, final Object sheet, final Object view) {
        this.choice = choice;
        this.event = event;
        this.sheet = sheet;
        this.view = view;
    }

    @Override
    public final void onClick(final View view) {
        final int choice = this.choice;
        // Choice 1 accepts and 0 declines; any other value throws a NullPointerException through
        // throw null.
        if (choice != 0) {
            if (choice != 1) {
                throw null;
            }
            final EventBus busAlternativeRoutes = RouteBus.getBusAlternativeRoutes();
            final AlternativeRouteEvent object = new AlternativeRouteEvent(((AlternativeRouteEvent)this.event).getTalririxRoute(), AlternativeRouteState.FASTER_ROUTE_ACCEPTED, null);
            busAlternativeRoutes.events.emit(object);
            ((AlternativeRouteBottomSheet)this.sheet).dismissAllowingStateLoss();
            final StringParam param = new StringParam("action", "accepted");
            Analytics.logEventWithParams("navigation - faster route found", param);
            return;
        }
        // Decline logs dismissed_manually, unlike AutoDeclineAction's dismissed_automatically for
        // the same state.
        final EventBus busAlternativeRoutes2 = RouteBus.getBusAlternativeRoutes();
        final AlternativeRouteEvent object2 = new AlternativeRouteEvent(((AlternativeRouteEvent)this.event).getTalririxRoute(), AlternativeRouteState.FASTER_ROUTE_DECLINED, null);
        busAlternativeRoutes2.events.emit(object2);
        ((AlternativeRouteBottomSheet)this.sheet).dismissAllowingStateLoss();
        final StringParam param2 = new StringParam("action", "dismissed_manually");
        Analytics.logEventWithParams("navigation - faster route found", param2);
    }
}
