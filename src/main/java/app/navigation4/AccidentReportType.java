/*
 * Singleton settings destination for accident reports: getKey returns the key "accident" and
 * getTitleRes returns the report_accident string resource for its title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class AccidentReportType extends SettingsDestination {
    public static final AccidentReportType INSTANCE = new AccidentReportType();

    @Override
    public String getKey() {
        return "accident";
    }

    @Override
    public int getTitleRes() {
        return R.string.report_accident;
    }

    public AccidentReportType() {
    }
}
