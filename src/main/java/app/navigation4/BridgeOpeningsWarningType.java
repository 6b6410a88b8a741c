/*
 * Singleton settings destination for bridge openings: getKey supplies the fixed key "open_bridge"
 * and getTitleRes supplies the string resource used as its title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class BridgeOpeningsWarningType extends SettingsDestination {
    public static final BridgeOpeningsWarningType INSTANCE = new BridgeOpeningsWarningType();

    @Override
    public final String getKey() {
        return "open_bridge";
    }

    @Override
    public final int getTitleRes() {
        return R.string.bridge_openings;
    }
}
