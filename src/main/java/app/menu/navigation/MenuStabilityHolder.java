package app.menu.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

/** Singleton passed to Composer.changed when remembering the profile screen callbacks */
@StabilityInferred(parameters = 1)
public final class MenuStabilityHolder {

    /**
     * There is only one instance, so Composer.changed on it never reports a change after the first
     * pass.
     */
    public static final MenuStabilityHolder INSTANCE = new MenuStabilityHolder();
}
