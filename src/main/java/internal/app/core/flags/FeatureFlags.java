/*
 * Supplies the drawable resources of the legacy map buttons through one shared instance; each
 * getter returns a fixed resource and reads no state.
 */
package internal.app.core.flags;

import nl.talririx.R;

/** The legacy map buttons' icons. */
public final class FeatureFlags {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public int getZoomInIcon() {
        return R.drawable.zoomin;
    }

    public int getZoomOutIcon() {
        return R.drawable.zoomout;
    }

    public int getFollowNorthIcon() {
        return R.drawable.map_follow_north;
    }

    public int getFollowBearingIcon() {
        return R.drawable.map_follow_bearing;
    }
}
