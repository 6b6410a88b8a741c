// Stand-in for MapLibre Navigation's CurrentLegAnnotation (org.maplibre.navigation, not served): the
// leg annotation entry at the user's position. The stand-in routes carry no annotations, so the
// engine leaves it null; the type is here because RouteProgress holds it.
package org.maplibre.navigation.android.navigation.v5.routeprogress;

public class CurrentLegAnnotation {
    private final int index;
    private final double distanceToAnnotation;

    public CurrentLegAnnotation(int index, double distanceToAnnotation) {
        this.index = index;
        this.distanceToAnnotation = distanceToAnnotation;
    }

    public int index() {
        return index;
    }

    public double distanceToAnnotation() {
        return distanceToAnnotation;
    }
}
