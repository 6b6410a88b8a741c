// Stand-in for MapLibre Navigation's RouteProgress (org.maplibre.navigation, not served): where the
// user is along a route. The tree holds its AutoValue_RouteProgress; build() works out the leg
// progress from the leg and step indices and the distances the engine measured.
package org.maplibre.navigation.android.navigation.v5.routeprogress;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.List;

import org.maplibre.geojson.Point;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.models.LegStep;
import org.maplibre.navigation.android.navigation.v5.models.RouteLeg;
import org.maplibre.navigation.android.navigation.v5.models.StepIntersection;

/**
 * Route progress whose fields are set through the builder; build() derives the current step and
 * leg progress from those fields, so the route, the leg and step indices and the distances must
 * all be set before it is called.
 */
public abstract class RouteProgress {

    public abstract DirectionsRoute directionsRoute();

    public abstract int legIndex();

    /** Metres left to the end of the route. */
    public abstract double distanceRemaining();

    public abstract RouteLegProgress currentLegProgress();

    public abstract List<Point> currentStepPoints();

    @Nullable
    public abstract List<Point> upcomingStepPoints();

    public abstract int stepIndex();

    public abstract double legDistanceRemaining();

    public abstract double stepDistanceRemaining();

    public abstract List<StepIntersection> intersections();

    public abstract StepIntersection currentIntersection();

    @Nullable
    public abstract StepIntersection upcomingIntersection();

    @Nullable
    public abstract CurrentLegAnnotation currentLegAnnotation();

    public abstract List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_RouteProgress.Builder();
    }

    /** Metres already travelled along the route. */
    public double distanceTraveled() {
        double total = directionsRoute().distance() == null ? 0 : directionsRoute().distance();
        return Math.max(0, total - distanceRemaining());
    }

    /** Share of the route travelled, 0 to 1. */
    public float fractionTraveled() {
        double total = directionsRoute().distance() == null ? 0 : directionsRoute().distance();
        return total <= 0 ? 1f : (float) Math.min(1, distanceTraveled() / total);
    }

    /** Seconds left: the rest of this leg, plus every later leg. */
    public double durationRemaining() {
        // Unlike MapLibre, which multiplies the route's duration by the share not yet travelled,
        // this stub adds the current leg's time left to the durations of the later legs, counting
        // a leg with no duration as zero.
        double seconds = currentLegProgress().durationRemaining();
        List<RouteLeg> legs = directionsRoute().legs();
        if (legs != null) {
            for (int i = legIndex() + 1; i < legs.size(); i++) {
                Double legDuration = legs.get(i).duration();
                seconds += legDuration == null ? 0 : legDuration;
            }
        }
        return seconds;
    }

    /** Waypoints still ahead, the destination not counted. */
    public int remainingWaypoints() {
        List<RouteLeg> legs = directionsRoute().legs();
        return legs == null ? 0 : Math.max(0, legs.size() - 1 - legIndex());
    }

    public abstract static class Builder {

        public abstract Builder directionsRoute(DirectionsRoute directionsRoute);

        abstract DirectionsRoute directionsRoute();

        public abstract Builder legIndex(int legIndex);

        abstract int legIndex();

        public abstract Builder distanceRemaining(double distanceRemaining);

        abstract Builder currentLegProgress(RouteLegProgress routeLegProgress);

        public abstract Builder currentStepPoints(List<Point> currentStepPoints);

        abstract List<Point> currentStepPoints();

        public abstract Builder upcomingStepPoints(@Nullable List<Point> upcomingStepPoints);

        @Nullable
        abstract List<Point> upcomingStepPoints();

        public abstract Builder stepIndex(int stepIndex);

        abstract int stepIndex();

        public abstract Builder legDistanceRemaining(double legDistanceRemaining);

        abstract double legDistanceRemaining();

        public abstract Builder stepDistanceRemaining(double stepDistanceRemaining);

        abstract double stepDistanceRemaining();

        public abstract Builder intersections(List<StepIntersection> intersections);

        abstract List<StepIntersection> intersections();

        public abstract Builder currentIntersection(StepIntersection currentIntersection);

        abstract StepIntersection currentIntersection();

        public abstract Builder upcomingIntersection(@Nullable StepIntersection upcomingIntersection);

        @Nullable
        abstract StepIntersection upcomingIntersection();

        public abstract Builder currentLegAnnotation(@Nullable CurrentLegAnnotation currentLegAnnotation);

        @Nullable
        abstract CurrentLegAnnotation currentLegAnnotation();

        public abstract Builder intersectionDistancesAlongStep(List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep);

        abstract List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep();

        abstract RouteProgress autoBuild();

        public RouteProgress build() {
            RouteLeg leg = directionsRoute().legs().get(legIndex());
            List<LegStep> steps = leg.steps();
            LegStep step = steps.get(stepIndex());
            RouteStepProgress stepProgress = new RouteStepProgress(step, stepDistanceRemaining(),
                intersections(), currentIntersection(), upcomingIntersection(), intersectionDistancesAlongStep());
            currentLegProgress(new RouteLegProgress(leg, stepIndex(), legDistanceRemaining(), stepProgress,
                currentStepPoints(), upcomingStepPoints(), currentLegAnnotation()));
            return autoBuild();
        }
    }
}
