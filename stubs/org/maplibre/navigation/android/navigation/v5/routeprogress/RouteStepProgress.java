// Stand-in for MapLibre Navigation's RouteStepProgress (org.maplibre.navigation, not served): where
// the user is along the current step. Time left is the step's duration in proportion to the distance
// left.
package org.maplibre.navigation.android.navigation.v5.routeprogress;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.List;

import org.maplibre.navigation.android.navigation.v5.models.LegStep;
import org.maplibre.navigation.android.navigation.v5.models.StepIntersection;

public class RouteStepProgress {
    private final LegStep step;
    private final double distanceRemaining;
    private final List<StepIntersection> intersections;
    private final StepIntersection currentIntersection;
    private final StepIntersection upcomingIntersection;
    private final List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep;

    RouteStepProgress(LegStep step, double distanceRemaining, List<StepIntersection> intersections,
                      StepIntersection currentIntersection, @Nullable StepIntersection upcomingIntersection,
                      List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep) {
        this.step = step;
        this.distanceRemaining = distanceRemaining;
        this.intersections = intersections;
        this.currentIntersection = currentIntersection;
        this.upcomingIntersection = upcomingIntersection;
        this.intersectionDistancesAlongStep = intersectionDistancesAlongStep;
    }

    /** Metres left on this step. */
    public double distanceRemaining() {
        return distanceRemaining;
    }

    public double distanceTraveled() {
        return Math.max(0, step.distance() - distanceRemaining);
    }

    /** Share of the step travelled, 0 to 1; a step of no length counts as travelled. */
    public float fractionTraveled() {
        return step.distance() <= 0 ? 1f : (float) Math.min(1, distanceTraveled() / step.distance());
    }

    /** Seconds left on this step. */
    public double durationRemaining() {
        return (1 - fractionTraveled()) * step.duration();
    }

    public List<StepIntersection> intersections() {
        return intersections;
    }

    public StepIntersection currentIntersection() {
        return currentIntersection;
    }

    @Nullable
    public StepIntersection upcomingIntersection() {
        return upcomingIntersection;
    }

    public List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep() {
        return intersectionDistancesAlongStep;
    }
}
