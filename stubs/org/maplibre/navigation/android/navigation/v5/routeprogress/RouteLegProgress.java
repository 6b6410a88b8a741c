// Stand-in for MapLibre Navigation's RouteLegProgress (org.maplibre.navigation, not served): where the
// user is along the current leg, and the steps before and after.
package org.maplibre.navigation.android.navigation.v5.routeprogress;

import androidx.annotation.Nullable;

import java.util.List;

import org.maplibre.geojson.Point;
import org.maplibre.navigation.android.navigation.v5.models.LegStep;
import org.maplibre.navigation.android.navigation.v5.models.RouteLeg;

/**
 * Holds one leg's progress as measured by the engine, and derives distance travelled and time left
 * from the leg's steps.
 */
public class RouteLegProgress {
    private final RouteLeg routeLeg;
    private final int stepIndex;
    private final double distanceRemaining;
    private final RouteStepProgress currentStepProgress;
    private final List<Point> currentStepPoints;
    private final List<Point> upcomingStepPoints;
    private final CurrentLegAnnotation currentLegAnnotation;

    RouteLegProgress(RouteLeg routeLeg, int stepIndex, double distanceRemaining, RouteStepProgress currentStepProgress,
                     List<Point> currentStepPoints, @Nullable List<Point> upcomingStepPoints,
                     @Nullable CurrentLegAnnotation currentLegAnnotation) {
        this.routeLeg = routeLeg;
        this.stepIndex = stepIndex;
        this.distanceRemaining = distanceRemaining;
        this.currentStepProgress = currentStepProgress;
        this.currentStepPoints = currentStepPoints;
        this.upcomingStepPoints = upcomingStepPoints;
        this.currentLegAnnotation = currentLegAnnotation;
    }

    public RouteLeg routeLeg() {
        return routeLeg;
    }

    public int stepIndex() {
        return stepIndex;
    }

    /** Metres left on this leg. */
    public double distanceRemaining() {
        return distanceRemaining;
    }

    public double distanceTraveled() {
        double total = routeLeg.distance() == null ? 0 : routeLeg.distance();
        return Math.max(0, total - distanceRemaining);
    }

    /** Seconds left on this leg: the rest of this step plus the steps after it. */
    public double durationRemaining() {
        // Unlike MapLibre, which scales the whole leg's duration by the share of the leg not yet
        // travelled, this stub adds the current step's time left to the durations of the later
        // steps.
        double seconds = currentStepProgress.durationRemaining();
        List<LegStep> steps = routeLeg.steps();
        for (int i = stepIndex + 1; i < steps.size(); i++) {
            seconds += steps.get(i).duration();
        }
        return seconds;
    }

    @Nullable
    public LegStep previousStep() {
        return stepIndex > 0 ? routeLeg.steps().get(stepIndex - 1) : null;
    }

    public LegStep currentStep() {
        return routeLeg.steps().get(stepIndex);
    }

    @Nullable
    public LegStep upComingStep() {
        List<LegStep> steps = routeLeg.steps();
        return stepIndex + 1 < steps.size() ? steps.get(stepIndex + 1) : null;
    }

    @Nullable
    public LegStep followOnStep() {
        List<LegStep> steps = routeLeg.steps();
        return stepIndex + 2 < steps.size() ? steps.get(stepIndex + 2) : null;
    }

    public RouteStepProgress currentStepProgress() {
        return currentStepProgress;
    }

    public List<Point> currentStepPoints() {
        return currentStepPoints;
    }

    @Nullable
    public List<Point> upcomingStepPoints() {
        return upcomingStepPoints;
    }

    @Nullable
    public CurrentLegAnnotation currentLegAnnotation() {
        return currentLegAnnotation;
    }
}
