/*
 * Singleton settings destination with the key "hop_hop_gas_erop" and the string_130_kmh resource
 * as its title; INSTANCE is the shared stateless object.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class SpeedWarning130 extends SettingsDestination {
    public static final SpeedWarning130 INSTANCE = new SpeedWarning130();

    @Override
    public final String getKey() {
        return "hop_hop_gas_erop";
    }

    @Override
    public final int getTitleRes() {
        return R.string.string_130_kmh;
    }
}
