/*
 * Singleton settings destination for incidents: getKey returns the fixed key "incidents" and
 * getTitleRes returns the string resource shown as its title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class IncidentsWarningType extends SettingsDestination {
    public static final IncidentsWarningType INSTANCE = new IncidentsWarningType();

    @Override
    public final String getKey() {
        return "incidents";
    }

    @Override
    public final int getTitleRes() {
        return R.string.common_incidents;
    }
}
