// Stand-in for MapLibre Navigation's Milestone (org.maplibre.navigation, not served): a point along a
// step at which the navigation engine tells its listeners something.
package org.maplibre.navigation.android.navigation.v5.milestone;

public abstract class Milestone {
    private final int identifier;

    protected Milestone(int identifier) {
        this.identifier = identifier;
    }

    public int getIdentifier() {
        return identifier;
    }
}
