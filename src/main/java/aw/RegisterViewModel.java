package aw;

import kotlin.jvm.functions.Function0;

import nl.talririx.views.alerts.v2.map.AlertViewFactory;
import nl.talririx.views.alerts.v2.map.MapActivateAlertContainerView;
import nl.talririx.views.alerts.v2.map.MapActivateAlertView;

/** The lazy second alert slot of the map's active-alert column: the factory's view of type 1. */
public final class RegisterViewModel implements Function0<MapActivateAlertView> {
    public final MapActivateAlertContainerView container;

    public RegisterViewModel(MapActivateAlertContainerView container) {
        this.container = container;
    }

    @Override
    public MapActivateAlertView invoke() {
        return new AlertViewFactory(1, container).invoke();
    }
}
