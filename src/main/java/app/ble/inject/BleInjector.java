package app.ble.inject;

/**
 * Marker interface with no methods: the activity component DeviceActivityInjector casts to on first context
 * (app.di.ComponentBase implements it).
 */
public interface BleInjector {
}
