/*
 * Singleton settings destination for road closures. It supplies the route key "road_closure" and a
 * string resource for its title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class RoadClosureType extends SettingsDestination {
    public static final RoadClosureType INSTANCE = new RoadClosureType();

    @Override
    public final String getKey() {
        return "road_closure";
    }

    @Override
    public final int getTitleRes() {
        return R.string.road_closures;
    }
}
