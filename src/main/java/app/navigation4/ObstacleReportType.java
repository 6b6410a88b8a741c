/*
 * Singleton settings destination for obstacle reports: getKey returns the key "obstacle" and
 * getTitleRes returns the report_obstacle string resource for its title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class ObstacleReportType extends SettingsDestination {
    public static final ObstacleReportType INSTANCE = new ObstacleReportType();

    @Override
    public String getKey() {
        return "obstacle";
    }

    @Override
    public int getTitleRes() {
        return R.string.report_obstacle;
    }

    public ObstacleReportType() {
    }
}
