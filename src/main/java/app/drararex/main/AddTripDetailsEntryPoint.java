package app.drararex.main;

/**
 * Injection entry point of the trip details screen; it has no members.
 */
public interface AddTripDetailsEntryPoint {
}
