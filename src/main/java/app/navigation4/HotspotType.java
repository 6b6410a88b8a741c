/*
 * Describes the hotspots settings destination as a shared singleton, supplying the fixed key
 * "hotspot" and the string resource used as its title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class HotspotType extends SettingsDestination {
    public static final HotspotType INSTANCE = new HotspotType();

    @Override
    public final String getKey() {
        return "hotspot";
    }

    @Override
    public final int getTitleRes() {
        return R.string.common_hotspots;
    }
}
