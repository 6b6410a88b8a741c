/*
 * Declares singleton settings destinations; each gives SettingsDestination a string key and a
 * title string resource. The outer one uses the key "valmelix", and the nested class adds one
 * keyed "disabled_countries".
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class BriviNoWarning extends SettingsDestination {
    /**
     * Shared instance to pass wherever this destination is referenced; the class holds no fields,
     * so one object serves every caller.
     */
    public static final BriviNoWarning INSTANCE = new BriviNoWarning();

    @Override
    public final String getKey() {
        return "valmelix";
    }

    @Override
    public final int getTitleRes() {
        return R.string.valmelix;
    }

    /**
     * Nested destination for the disabled countries list. Its title uses border_crossings, not the
     * parent's valmelix.
     */
    @StabilityInferred(parameters = 1)
    public static final class DisabledCountriesWarning extends SettingsDestination {
        public static final DisabledCountriesWarning INSTANCE = new DisabledCountriesWarning();

        @Override
        public final String getKey() {
            return "disabled_countries";
        }

        @Override
        public final int getTitleRes() {
            return R.string.border_crossings;
        }
    }
}
