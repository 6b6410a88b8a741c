package app.ble.pairing;

/**
 * Marker interface with no methods: the component ProDeviceFragmentBase casts to on first attach (the activity
 * component, app.di.ActivityComponentBase, implements it).
 */
public interface ProDeviceEntryPoint {
}
