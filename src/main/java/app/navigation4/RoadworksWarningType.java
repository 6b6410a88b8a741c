/*
 * Singleton settings destination keyed "roadworks" and titled from the single-line roadworks
 * report string; it holds no state of its own, so the one INSTANCE serves every use.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class RoadworksWarningType extends SettingsDestination {
    public static final RoadworksWarningType INSTANCE = new RoadworksWarningType();

    @Override
    public final String getKey() {
        return "roadworks";
    }

    @Override
    public final int getTitleRes() {
        return R.string.report_roadworks_singleline;
    }
}
