/*
 * Singleton settings destination for slippery road reports. It supplies the route key
 * "slippery_road" and a string resource for its title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class SlipperyRoadType extends SettingsDestination {
    public static final SlipperyRoadType INSTANCE = new SlipperyRoadType();

    @Override
    public final String getKey() {
        return "slippery_road";
    }

    @Override
    public final int getTitleRes() {
        return R.string.report_slippery_road;
    }
}
