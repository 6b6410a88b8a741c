/*
 * Singleton settings destination for railway crossings: getKey returns the fixed key
 * "railway_crossing" and getTitleRes returns the string resource used as its title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class RailwayCrossingWarningType extends SettingsDestination {
    public static final RailwayCrossingWarningType INSTANCE = new RailwayCrossingWarningType();

    @Override
    public final String getKey() {
        return "railway_crossing";
    }

    @Override
    public final int getTitleRes() {
        return R.string.railway_crossings;
    }
}
