package app.main.core.managers.background;

/**
 * The owner of app-wide background work that belongs to no screen (the road assistance screen's
 * location lookup runs on it with doAsync, so the lookup outlives the screen's view).
 */
public final class BackgroundDispatcher {
    public static final BackgroundDispatcher instance = new BackgroundDispatcher();

    private BackgroundDispatcher() {
    }
}
