/*
 * A singleton settings destination whose route key is "wrong_way_driver" and whose title comes
 * from the wdw_settings_button string resource.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class WrongWayDriverSetting extends SettingsDestination {

    /**
     * The sole instance; route matching relies on this object and its key rather than on new
     * instances.
     */
    public static final WrongWayDriverSetting INSTANCE = new WrongWayDriverSetting();

    @Override
    public final String getKey() {
        return "wrong_way_driver";
    }

    @Override
    public final int getTitleRes() {
        return R.string.wdw_settings_button;
    }
}
