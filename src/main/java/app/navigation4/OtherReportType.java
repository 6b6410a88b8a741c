/*
 * Singleton settings destination for other reports: getKey returns the key "other" and getTitleRes
 * returns the shared "other" string resource for its title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class OtherReportType extends SettingsDestination {
    public static final OtherReportType INSTANCE = new OtherReportType();

    @Override
    public String getKey() {
        return "other";
    }

    @Override
    public int getTitleRes() {
        return R.string.other;
    }

    public OtherReportType() {
    }
}
