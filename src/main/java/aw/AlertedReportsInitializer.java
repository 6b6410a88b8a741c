package aw;

import kotlin.jvm.functions.Function0;

import nl.talririx.views.alerts.v2.map.AlertViewFactory;
import nl.talririx.views.alerts.v2.map.MapActivateAlertContainerView;
import nl.talririx.views.alerts.v2.map.MapActivateAlertView;

/** The lazy first alert slot of the map's active-alert column: the factory's view of type 0. */
public final class AlertedReportsInitializer implements Function0<MapActivateAlertView> {
    public final MapActivateAlertContainerView container;

    public AlertedReportsInitializer(MapActivateAlertContainerView container) {
        this.container = container;
    }

    @Override
    public MapActivateAlertView invoke() {
        return new AlertViewFactory(0, container).invoke();
    }
}
