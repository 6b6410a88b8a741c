package app.main.ui.screens.assistance;

/**
 * A night-mode change for the road assistance screen's map (MapStyleHelper applies it): whether
 * night mode is on, and who asked.
 */
public final class NightmodeMapCallback {
    public final Object owner;
    public final boolean night;

    public NightmodeMapCallback(Object owner, Boolean night) {
        this.owner = owner;
        this.night = night != null && night;
    }
}
