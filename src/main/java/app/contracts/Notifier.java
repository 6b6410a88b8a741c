package app.contracts;

/**
 * What ServiceLocator.getNotifier() hands out: the vehicle's signal defaults (VehicleDefaults).
 * Declares no methods.
 */
public interface Notifier {

}
