// Part of the MapLibre Navigation stand-in (org.maplibre.navigation, not served): snaps each location
// to the route's step geometry, keeps the leg and step the user is on, measures what is left, and
// finds the banner and voice instructions that have come due.
package org.maplibre.navigation.android.navigation.v5.navigation;

import android.location.Location;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Point;
import org.maplibre.geojson.utils.PolylineUtils;
import org.maplibre.navigation.android.navigation.v5.milestone.BannerInstructionMilestone;
import org.maplibre.navigation.android.navigation.v5.milestone.Milestone;
import org.maplibre.navigation.android.navigation.v5.milestone.VoiceInstructionMilestone;
import org.maplibre.navigation.android.navigation.v5.models.BannerInstructions;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.models.LegStep;
import org.maplibre.navigation.android.navigation.v5.models.RouteLeg;
import org.maplibre.navigation.android.navigation.v5.models.StepIntersection;
import org.maplibre.navigation.android.navigation.v5.models.VoiceInstructions;
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress;
import org.maplibre.turf.TurfConstants;
import org.maplibre.turf.TurfMeasurement;
import org.maplibre.turf.TurfMisc;

final class RouteProcessor {
    /** Farther than this from the route (plus the fix's accuracy) counts as off route. */
    static final double OFF_ROUTE_METERS = 50;
    private static final int STEPS_AHEAD = 2;

    private DirectionsRoute route;
    private int precision = 6;
    private int legIndex;
    private int stepIndex;
    private boolean offRoute;
    private final Map<String, List<Point>> stepPoints = new HashMap<>();
    private final Set<String> firedMilestones = new HashSet<>();
    private final List<Milestone> dueMilestones = new ArrayList<>();

    void reset(DirectionsRoute route) {
        this.route = route;
        legIndex = 0;
        stepIndex = 0;
        offRoute = false;
        stepPoints.clear();
        firedMilestones.clear();
        dueMilestones.clear();
        String geometries = route.routeOptions() == null ? null : route.routeOptions().geometries();
        precision = "polyline".equals(geometries) ? 5 : 6;
    }

    boolean isOffRoute() {
        return offRoute;
    }

    /** Milestones reached by the last processed location, in order. */
    List<Milestone> dueMilestones() {
        return dueMilestones;
    }

    /** Progress for the location, or null when the route has no legs or steps to follow. */
    RouteProgress process(Location location) {
        dueMilestones.clear();
        List<RouteLeg> legs = route == null ? null : route.legs();
        if (legs == null || legs.isEmpty()) {
            return null;
        }
        Point user = Point.fromLngLat(location.getLongitude(), location.getLatitude());
        Snap snap = snapToLeg(user, legs.get(legIndex).steps());
        if (snap == null) {
            return null;
        }
        // Reaching the last step (the arrival) of a leg that is not the last one moves on to the next.
        List<LegStep> steps = legs.get(legIndex).steps();
        if (snap.stepIndex == steps.size() - 1 && legIndex < legs.size() - 1) {
            legIndex++;
            stepIndex = 0;
            Snap next = snapToLeg(user, legs.get(legIndex).steps());
            if (next != null) {
                snap = next;
            }
            steps = legs.get(legIndex).steps();
        }
        offRoute = snap.distanceToRoute > OFF_ROUTE_METERS + (location.hasAccuracy() ? location.getAccuracy() : 0);
        if (snap.stepIndex != stepIndex) {
            stepIndex = snap.stepIndex;
        }
        LegStep step = steps.get(stepIndex);
        double stepDistanceRemaining = snap.stepLength <= 0 ? 0
            : step.distance() * Math.max(0, 1 - snap.alongStep / snap.stepLength);
        double legDistanceRemaining = stepDistanceRemaining;
        for (int i = stepIndex + 1; i < steps.size(); i++) {
            legDistanceRemaining += steps.get(i).distance();
        }
        double distanceRemaining = legDistanceRemaining;
        for (int i = legIndex + 1; i < legs.size(); i++) {
            Double legDistance = legs.get(i).distance();
            distanceRemaining += legDistance == null ? 0 : legDistance;
        }

        List<Point> currentPoints = points(legIndex, stepIndex, step);
        List<Point> upcomingPoints = stepIndex + 1 < steps.size() ? points(legIndex, stepIndex + 1, steps.get(stepIndex + 1)) : null;
        List<StepIntersection> intersections = intersections(step);
        List<Pair<StepIntersection, Double>> distances = new ArrayList<>();
        StepIntersection current = intersections.get(0);
        StepIntersection upcoming = null;
        for (StepIntersection intersection : intersections) {
            double along = alongLine(intersection.location(), currentPoints);
            distances.add(new Pair<>(intersection, along));
            if (along <= snap.alongStep) {
                current = intersection;
            } else if (upcoming == null) {
                upcoming = intersection;
            }
        }
        if (!offRoute) {
            collectMilestones(step, stepDistanceRemaining);
        }
        // The leg annotation is always null in this stub, while the library fills it from the
        // leg's annotation data when the route carries it.
        return RouteProgress.builder()
            .directionsRoute(route)
            .legIndex(legIndex)
            .stepIndex(stepIndex)
            .distanceRemaining(distanceRemaining)
            .legDistanceRemaining(legDistanceRemaining)
            .stepDistanceRemaining(stepDistanceRemaining)
            .currentStepPoints(currentPoints)
            .upcomingStepPoints(upcomingPoints)
            .intersections(intersections)
            .currentIntersection(current)
            .upcomingIntersection(upcoming)
            .currentLegAnnotation(null)
            .intersectionDistancesAlongStep(distances)
            .build();
    }

    private static final class Snap {
        int stepIndex;
        double distanceToRoute = Double.MAX_VALUE;
        double alongStep;
        double stepLength;
    }

    /** The nearest of the current step and the few after it; on a tie the later step wins. */
    private Snap snapToLeg(Point user, List<LegStep> steps) {
        if (steps == null || steps.isEmpty()) {
            return null;
        }
        Snap best = null;
        int last = Math.min(steps.size() - 1, stepIndex + STEPS_AHEAD);
        for (int i = Math.min(stepIndex, steps.size() - 1); i <= last; i++) {
            List<Point> line = points(legIndex, i, steps.get(i));
            if (line.isEmpty()) {
                continue;
            }
            Snap snap = new Snap();
            snap.stepIndex = i;
            snap.stepLength = line.size() < 2 ? 0 : TurfMeasurement.length(line, TurfConstants.UNIT_METERS);
            if (snap.stepLength <= 0) {
                snap.distanceToRoute = TurfMeasurement.distance(user, line.get(0), TurfConstants.UNIT_METERS);
            } else {
                double[] nearest = nearestOnLine(user, line);
                snap.distanceToRoute = nearest[0];
                snap.alongStep = nearest[1];
            }
            if (best == null || snap.distanceToRoute <= best.distanceToRoute + 1) {
                best = snap;
            }
        }
        return best;
    }

    private List<Point> points(int leg, int index, LegStep step) {
        String key = leg + "/" + index;
        List<Point> points = stepPoints.get(key);
        if (points == null) {
            if (step.geometry() != null) {
                points = PolylineUtils.decode(step.geometry(), precision);
            } else if (step.maneuver() != null && step.maneuver().location() != null) {
                points = Collections.singletonList(step.maneuver().location());
            } else {
                points = Collections.emptyList();
            }
            stepPoints.put(key, points);
        }
        return points;
    }

    private static List<StepIntersection> intersections(LegStep step) {
        if (step.intersections() != null && !step.intersections().isEmpty()) {
            return step.intersections();
        }
        Point location = step.maneuver() == null ? null : step.maneuver().location();
        return Collections.singletonList(StepIntersection.fromLocation(location));
    }

    private static double alongLine(Point point, List<Point> line) {
        if (point == null || line.size() < 2) {
            return 0;
        }
        return nearestOnLine(point, line)[1];
    }

    /** Metres from the point to the line, and metres along the line to the nearest point on it. */
    static double[] nearestOnLine(Point point, List<Point> line) {
        Feature nearest = TurfMisc.nearestPointOnLine(point, line, TurfConstants.UNIT_METERS);
        int index = nearest.getNumberProperty("index").intValue();
        double along = 0;
        for (int i = 0; i < index && i + 1 < line.size(); i++) {
            along += TurfMeasurement.distance(line.get(i), line.get(i + 1), TurfConstants.UNIT_METERS);
        }
        along += TurfMeasurement.distance(line.get(index), (Point) nearest.geometry(), TurfConstants.UNIT_METERS);
        return new double[] {nearest.getNumberProperty("dist").doubleValue(), along};
    }

    /**
     * Instructions are given in metres before the end of the step. The one due now is the closest
     * to the end among those in range; those farther out that were missed are skipped.
     */
    private void collectMilestones(LegStep step, double stepDistanceRemaining) {
        // This stub makes only banner and voice milestones, straight from the step's instructions,
        // while the library also checks milestones that the app adds, each through its own
        // trigger.
        String prefix = legIndex + "/" + stepIndex + "/";
        List<BannerInstructions> banners = step.bannerInstructions();
        if (banners != null) {
            int due = -1;
            for (int i = 0; i < banners.size(); i++) {
                if (!firedMilestones.contains(prefix + "b" + i) && banners.get(i).distanceAlongGeometry() >= stepDistanceRemaining
                    && (due < 0 || banners.get(i).distanceAlongGeometry() < banners.get(due).distanceAlongGeometry())) {
                    due = i;
                }
            }
            if (due >= 0) {
                for (int i = 0; i < banners.size(); i++) {
                    if (banners.get(i).distanceAlongGeometry() >= banners.get(due).distanceAlongGeometry()) {
                        firedMilestones.add(prefix + "b" + i);
                    }
                }
                dueMilestones.add(new BannerInstructionMilestone(stepIndex, banners.get(due)));
            }
        }
        List<VoiceInstructions> voices = step.voiceInstructions();
        if (voices != null) {
            int due = -1;
            for (int i = 0; i < voices.size(); i++) {
                Double at = voices.get(i).distanceAlongGeometry();
                if (at != null && !firedMilestones.contains(prefix + "v" + i) && at >= stepDistanceRemaining
                    && (due < 0 || at < voices.get(due).distanceAlongGeometry())) {
                    due = i;
                }
            }
            if (due >= 0) {
                for (int i = 0; i < voices.size(); i++) {
                    Double at = voices.get(i).distanceAlongGeometry();
                    if (at != null && at >= voices.get(due).distanceAlongGeometry()) {
                        firedMilestones.add(prefix + "v" + i);
                    }
                }
                dueMilestones.add(new VoiceInstructionMilestone(stepIndex, voices.get(due)));
            }
        }
    }
}
