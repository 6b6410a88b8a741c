/*
 * Declines the offered faster route on the sheet's behalf. It publishes a FASTER_ROUTE_DECLINED
 * event for the offered route on the alternative-route bus, dismisses the sheet and logs an
 * automatic dismissal.
 */
package nl.talririx.controllers.bottomsheets.route;

import android.view.View;

import app.eventbus.EventBus;
import text.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.models.enums.AlternativeRouteState;
import nl.talririx.fmcore.models.eventbuses.AlternativeRouteEvent;
import nl.talririx.fmcore.models.eventbuses.RouteBus;

public final class AutoDeclineAction extends Lambda<Unit> implements Function0<Unit> {
    public final AlternativeRouteEvent $event;
    public final AlternativeRouteBottomSheet this$0;

    @Override
    public Unit invoke() {
        final EventBus busAlternativeRoutes = RouteBus.getBusAlternativeRoutes();
        // A new event is built instead of reusing $event. It keeps only the route, sets the
        // declined state and passes null as the last argument.
        final AlternativeRouteEvent object = new AlternativeRouteEvent(this.$event.getTalririxRoute(), AlternativeRouteState.FASTER_ROUTE_DECLINED, null);
        busAlternativeRoutes.events.emit(object);
        this.this$0.dismissAllowingStateLoss();
        final StringParam param = new StringParam("action", "dismissed_automatically");
        Analytics.logEventWithParams("navigation - faster route found", param);
        return Unit.INSTANCE;
    }

    /**
     * The view argument is accepted but not stored.
     */
    public AutoDeclineAction(final AlternativeRouteEvent $event, final AlternativeRouteBottomSheet this$0, final View $view) {
        super(0);
        this.$event = $event;
        this.this$0 = this$0;
    }
}
