/*
 * Singleton settings destination keyed "speed_check" and titled from the common_trajectcontroles
 * string resource; it holds no state, so the one shared INSTANCE is used everywhere.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class SpeedCheckWarningType extends SettingsDestination {
    public static final SpeedCheckWarningType INSTANCE = new SpeedCheckWarningType();

    @Override
    public final String getKey() {
        return "speed_check";
    }

    @Override
    public final int getTitleRes() {
        return R.string.common_trajectcontroles;
    }
}
