/*
 * Singleton settings destination for person-on-road reports: getKey returns the key
 * "person_on_road" and getTitleRes returns the report_person_on_road string resource for its
 * title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class PersonOnRoadReportType extends SettingsDestination {
    public static final PersonOnRoadReportType INSTANCE = new PersonOnRoadReportType();

    @Override
    public String getKey() {
        return "person_on_road";
    }

    @Override
    public int getTitleRes() {
        return R.string.report_person_on_road;
    }

    public PersonOnRoadReportType() {
    }
}
