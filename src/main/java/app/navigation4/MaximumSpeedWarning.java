/*
 * Singleton settings destination keyed "maximum_speed" and titled by the maximum_speed string
 * resource; INSTANCE is the shared, stateless object to reference.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class MaximumSpeedWarning extends SettingsDestination {
    public static final MaximumSpeedWarning INSTANCE = new MaximumSpeedWarning();

    @Override
    public final String getKey() {
        return "maximum_speed";
    }

    @Override
    public final int getTitleRes() {
        return R.string.maximum_speed;
    }
}
