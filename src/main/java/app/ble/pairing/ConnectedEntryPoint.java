package app.ble.pairing;

/**
 * Marker interface with no methods: the component StartFragmentBase casts to on first attach (the activity
 * component, app.di.ActivityComponentBase, implements it).
 */
public interface ConnectedEntryPoint {
}
