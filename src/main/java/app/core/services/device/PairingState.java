package app.core.services.device;

/**
 * Whether the first device generation's pairing screen (TalririxOnePairingActivity) is showing:
 * set between its onStart and onStop.
 */
public final class PairingState {
    public static volatile boolean pairingScreenVisible;

    private PairingState() {
    }
}
