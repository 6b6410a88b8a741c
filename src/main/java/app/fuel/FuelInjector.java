package app.fuel;

/**
 * The activity component's entry point for the fuel screen (FuelActivity injects nothing of its own).
 */
public interface FuelInjector {
}
