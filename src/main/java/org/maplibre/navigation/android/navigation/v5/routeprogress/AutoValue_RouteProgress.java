/*
 * Holds one immutable snapshot of progress along a route: the route, leg and step indices, the
 * remaining distance for the route, the leg and the step, the current and upcoming step geometry,
 * intersections and the leg annotation. The nested Builder collects these values, either from
 * scratch or copied from an existing RouteProgress through toBuilder. Its autoBuild checks that
 * every required property was supplied before it calls the public constructor. Equality and
 * hashing cover all fourteen properties in one fixed order, and the builder tracks its five
 * primitive properties in a bitmask because a primitive has no null to mark it as unset.
 */
package org.maplibre.navigation.android.navigation.v5.routeprogress;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.List;

import org.maplibre.geojson.Point;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.models.StepIntersection;

/**
 * Concrete RouteProgress whose accessors return the stored fields unchanged, with value-based
 * equals, hashCode and toString added on top.
 */
final class AutoValue_RouteProgress extends RouteProgress {

  private final DirectionsRoute directionsRoute;
  private final int legIndex;
  private final double distanceRemaining;
  private final RouteLegProgress currentLegProgress;
  private final List<Point> currentStepPoints;
  /**
   * This field, upcomingIntersection and currentLegAnnotation are the only reference properties
   * allowed to be null; equals, hashCode and the builder treat null as a legal value for these
   * three.
   */
  @Nullable
  private final List<Point> upcomingStepPoints;
  private final int stepIndex;
  private final double legDistanceRemaining;
  private final double stepDistanceRemaining;
  private final List<StepIntersection> intersections;
  private final StepIntersection currentIntersection;
  @Nullable
  private final StepIntersection upcomingIntersection;
  @Nullable
  private final CurrentLegAnnotation currentLegAnnotation;
  private final List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep;

  /**
   * Forwards to the private constructor. The trailing int is never read; it only gives this public
   * signature a different parameter list from the private one, so both can take the same fourteen
   * values. autoBuild passes 0 for it.
   */
  public AutoValue_RouteProgress(
    final DirectionsRoute directionsRoute,
    final int legIndex,
    final double distanceRemaining,
    final RouteLegProgress currentLegProgress,
    final List<Point> currentStepPoints,
    @Nullable final List<Point> upcomingStepPoints,
    final int stepIndex,
    final double legDistanceRemaining,
    final double stepDistanceRemaining,
    final List<StepIntersection> intersections,
    final StepIntersection currentIntersection,
    @Nullable final StepIntersection upcomingIntersection,
    @Nullable final CurrentLegAnnotation currentLegAnnotation,
    final List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep,
    final int ignored
  ) {
    this(
      directionsRoute,
      legIndex,
      distanceRemaining,
      currentLegProgress,
      currentStepPoints,
      upcomingStepPoints,
      stepIndex,
      legDistanceRemaining,
      stepDistanceRemaining,
      intersections,
      currentIntersection,
      upcomingIntersection,
      currentLegAnnotation,
      intersectionDistancesAlongStep
    );
  }

  /**
   * Assigns each argument directly, with no null checks. Lists are kept by reference, so a caller
   * that later changes a list it passed in will see that change through this object.
   */
  private AutoValue_RouteProgress(
    final DirectionsRoute directionsRoute,
    final int legIndex,
    final double distanceRemaining,
    final RouteLegProgress currentLegProgress,
    final List<Point> currentStepPoints,
    @Nullable final List<Point> upcomingStepPoints,
    final int stepIndex,
    final double legDistanceRemaining,
    final double stepDistanceRemaining,
    final List<StepIntersection> intersections,
    final StepIntersection currentIntersection,
    @Nullable final StepIntersection upcomingIntersection,
    @Nullable final CurrentLegAnnotation currentLegAnnotation,
    final List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep
  ) {
    this.directionsRoute = directionsRoute;
    this.legIndex = legIndex;
    this.distanceRemaining = distanceRemaining;
    this.currentLegProgress = currentLegProgress;
    this.currentStepPoints = currentStepPoints;
    this.upcomingStepPoints = upcomingStepPoints;
    this.stepIndex = stepIndex;
    this.legDistanceRemaining = legDistanceRemaining;
    this.stepDistanceRemaining = stepDistanceRemaining;
    this.intersections = intersections;
    this.currentIntersection = currentIntersection;
    this.upcomingIntersection = upcomingIntersection;
    this.currentLegAnnotation = currentLegAnnotation;
    this.intersectionDistancesAlongStep = intersectionDistancesAlongStep;
  }

  @Override
  public StepIntersection currentIntersection() {
    return this.currentIntersection;
  }

  @Override
  @Nullable
  public CurrentLegAnnotation currentLegAnnotation() {
    return this.currentLegAnnotation;
  }

  @Override
  public RouteLegProgress currentLegProgress() {
    return this.currentLegProgress;
  }

  @Override
  public List<Point> currentStepPoints() {
    return this.currentStepPoints;
  }

  @Override
  public DirectionsRoute directionsRoute() {
    return this.directionsRoute;
  }

  @Override
  public double distanceRemaining() {
    return this.distanceRemaining;
  }

  /**
   * Two snapshots are equal only when all fourteen properties match; the non-nullable fields are
   * dereferenced directly, so this relies on the non-null rule that autoBuild enforces.
   */
  @Override
  public boolean equals(Object o) {
    // An identity check returns early, so an object compared with itself skips every field
    // comparison.
    if (o == this) return true;
    // Any RouteProgress qualifies, not just this class. The other side is read through its
    // accessors, so a different subclass holding the same values also compares equal.
    if (o instanceof RouteProgress) {
      RouteProgress that = (RouteProgress) o;
      // Doubles are compared by their raw bit patterns, not with ==. So NaN equals NaN, and 0.0
      // differs from -0.0 because their bits differ. This matches how hashCode folds the same
      // bits. Nullable fields are equal when both are null or when equals holds between them.
      return (this.directionsRoute.equals(that.directionsRoute()))
        && (this.legIndex == that.legIndex())
        && (Double.doubleToLongBits(this.distanceRemaining) == Double.doubleToLongBits(that.distanceRemaining()))
        && (this.currentLegProgress.equals(that.currentLegProgress()))
        && (this.currentStepPoints.equals(that.currentStepPoints()))
        && ((this.upcomingStepPoints == null) ? (that.upcomingStepPoints() == null) : this.upcomingStepPoints.equals(that.upcomingStepPoints()))
        && (this.stepIndex == that.stepIndex())
        && (Double.doubleToLongBits(this.legDistanceRemaining) == Double.doubleToLongBits(that.legDistanceRemaining()))
        && (Double.doubleToLongBits(this.stepDistanceRemaining) == Double.doubleToLongBits(that.stepDistanceRemaining()))
        && (this.intersections.equals(that.intersections()))
        && (this.currentIntersection.equals(that.currentIntersection()))
        && ((this.upcomingIntersection == null) ? (that.upcomingIntersection() == null) : this.upcomingIntersection.equals(that.upcomingIntersection()))
        && ((this.currentLegAnnotation == null) ? (that.currentLegAnnotation() == null) : this.currentLegAnnotation.equals(that.currentLegAnnotation()))
        && (this.intersectionDistancesAlongStep.equals(that.intersectionDistancesAlongStep()));
    }
    return false;
  }

  /**
   * Must stay consistent with equals: it mixes the same fields in the same order, so equal
   * snapshots always yield equal hashes.
   */
  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash. The
    // int arithmetic wraps on overflow, and the wrapped value is still a valid hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.directionsRoute.hashCode();
    h$ *= 1000003;
    h$ ^= this.legIndex;
    h$ *= 1000003;
    // Folds the 64 bits of the double into 32 by XOR-ing the high half with the low half, which
    // matches Double.hashCode. For example, 1.0 has bits 0x3FF0000000000000; the high half is
    // 0x3FF00000 and the low half is 0, so the field contributes 0x3FF00000.
    h$ ^= (int) ((Double.doubleToLongBits(this.distanceRemaining) >>> 32) ^ Double.doubleToLongBits(this.distanceRemaining));
    h$ *= 1000003;
    h$ ^= this.currentLegProgress.hashCode();
    h$ *= 1000003;
    h$ ^= this.currentStepPoints.hashCode();
    h$ *= 1000003;
    // A null upcomingStepPoints contributes 0, so two snapshots that both lack upcoming points
    // hash alike.
    h$ ^= (this.upcomingStepPoints == null) ? 0 : this.upcomingStepPoints.hashCode();
    h$ *= 1000003;
    h$ ^= this.stepIndex;
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(this.legDistanceRemaining) >>> 32) ^ Double.doubleToLongBits(this.legDistanceRemaining));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(this.stepDistanceRemaining) >>> 32) ^ Double.doubleToLongBits(this.stepDistanceRemaining));
    h$ *= 1000003;
    h$ ^= this.intersections.hashCode();
    h$ *= 1000003;
    h$ ^= this.currentIntersection.hashCode();
    h$ *= 1000003;
    h$ ^= (this.upcomingIntersection == null) ? 0 : this.upcomingIntersection.hashCode();
    h$ *= 1000003;
    h$ ^= (this.currentLegAnnotation == null) ? 0 : this.currentLegAnnotation.hashCode();
    h$ *= 1000003;
    h$ ^= this.intersectionDistancesAlongStep.hashCode();
    return h$;
  }

  @Override
  public List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep() {
    return this.intersectionDistancesAlongStep;
  }

  @Override
  public List<StepIntersection> intersections() {
    return this.intersections;
  }

  @Override
  public double legDistanceRemaining() {
    return this.legDistanceRemaining;
  }

  @Override
  public int legIndex() {
    return this.legIndex;
  }

  @Override
  public double stepDistanceRemaining() {
    return this.stepDistanceRemaining;
  }

  @Override
  public int stepIndex() {
    return this.stepIndex;
  }

  /**
   * Returns a builder already holding every value of this snapshot, so a caller can change a few
   * properties and build a new instance without re-supplying the rest.
   */
  @Override
  public RouteProgress.Builder toBuilder() {
    return new AutoValue_RouteProgress.Builder(this);
  }

  /**
   * Lists the properties in declaration order as name=value pairs; null values print as "null" and
   * lists use their own toString, so output can be long for routes with many points.
   */
  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder(
      "RouteProgress{"
    );
    builder.append("directionsRoute=").append(this.directionsRoute).append(", ");
    builder.append("legIndex=").append(this.legIndex).append(", ");
    builder.append("distanceRemaining=").append(this.distanceRemaining).append(", ");
    builder.append("currentLegProgress=").append(this.currentLegProgress).append(", ");
    builder.append("currentStepPoints=").append(this.currentStepPoints).append(", ");
    builder.append("upcomingStepPoints=").append(this.upcomingStepPoints).append(", ");
    builder.append("stepIndex=").append(this.stepIndex).append(", ");
    builder.append("legDistanceRemaining=").append(this.legDistanceRemaining).append(", ");
    builder.append("stepDistanceRemaining=").append(this.stepDistanceRemaining).append(", ");
    builder.append("intersections=").append(this.intersections).append(", ");
    builder.append("currentIntersection=").append(this.currentIntersection).append(", ");
    builder.append("upcomingIntersection=").append(this.upcomingIntersection).append(", ");
    builder.append("currentLegAnnotation=").append(this.currentLegAnnotation).append(", ");
    builder.append("intersectionDistancesAlongStep=").append(this.intersectionDistancesAlongStep);
    return builder.append("").append("}").toString();
  }

  @Override
  @Nullable
  public StepIntersection upcomingIntersection() {
    return this.upcomingIntersection;
  }

  @Override
  @Nullable
  public List<Point> upcomingStepPoints() {
    return this.upcomingStepPoints;
  }

  /**
   * Mutable collector for RouteProgress values. Setters return this so calls can be chained, and
   * autoBuild validates completeness before it creates the immutable snapshot.
   */
  public static final class Builder extends RouteProgress.Builder {
    private DirectionsRoute directionsRoute;
    private int legIndex;
    private double distanceRemaining;
    private RouteLegProgress currentLegProgress;
    private List<Point> currentStepPoints;
    private List<Point> upcomingStepPoints;
    private int stepIndex;
    private double legDistanceRemaining;
    private double stepDistanceRemaining;
    private List<StepIntersection> intersections;
    private StepIntersection currentIntersection;
    private StepIntersection upcomingIntersection;
    private CurrentLegAnnotation currentLegAnnotation;
    private List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep;
    /**
     * Bitmask of which primitive properties have been set: 1 legIndex, 2 distanceRemaining, 4
     * stepIndex, 8 legDistanceRemaining, 16 stepDistanceRemaining. The value 31 means all five are
     * present. Reference properties use null as "unset" and need no bit.
     */
    private byte set$0;

    /**
     * Starts with no properties set: every reference is null and the mask is 0, so autoBuild fails
     * until every required property is supplied.
     */
    public Builder() {}

    /**
     * Copies every property through the source's accessors, including null nullable ones, and
     * marks all five primitives as present.
     */
    public Builder(final RouteProgress source) {
      this.directionsRoute = source.directionsRoute();
      this.legIndex = source.legIndex();
      this.distanceRemaining = source.distanceRemaining();
      this.currentLegProgress = source.currentLegProgress();
      this.currentStepPoints = source.currentStepPoints();
      this.upcomingStepPoints = source.upcomingStepPoints();
      this.stepIndex = source.stepIndex();
      this.legDistanceRemaining = source.legDistanceRemaining();
      this.stepDistanceRemaining = source.stepDistanceRemaining();
      this.intersections = source.intersections();
      this.currentIntersection = source.currentIntersection();
      this.upcomingIntersection = source.upcomingIntersection();
      this.currentLegAnnotation = source.currentLegAnnotation();
      this.intersectionDistancesAlongStep = source.intersectionDistancesAlongStep();
      // 31 is 1|2|4|8|16, so every primitive counts as supplied even when its copied value is 0.
      this.set$0 = (byte) 31;
    }

    @Override
    public RouteProgress.Builder directionsRoute(final DirectionsRoute directionsRoute) {
      // Rejecting null here reports the bad argument at the call that passed it, rather than later
      // as a vague missing property in autoBuild.
      if (directionsRoute == null) {
        throw new NullPointerException("Null directionsRoute");
      }
      this.directionsRoute = directionsRoute;
      return this;
    }

    @Override
    public RouteProgress.Builder legIndex(final int legIndex) {
      this.legIndex = legIndex;
      // OR-ing in the bit marks legIndex as supplied even when the value is 0. Setting it again
      // keeps the bit, and the last value wins.
      this.set$0 |= 1;
      return this;
    }

    @Override
    public RouteProgress.Builder distanceRemaining(final double distanceRemaining) {
      this.distanceRemaining = distanceRemaining;
      // Bit 2 records distanceRemaining; autoBuild is the only code that reads this bit.
      this.set$0 |= 2;
      return this;
    }

    @Override
    public RouteProgress.Builder currentLegProgress(final RouteLegProgress currentLegProgress) {
      if (currentLegProgress == null) {
        throw new NullPointerException("Null currentLegProgress");
      }
      this.currentLegProgress = currentLegProgress;
      return this;
    }

    @Override
    public RouteProgress.Builder currentStepPoints(final List<Point> currentStepPoints) {
      if (currentStepPoints == null) {
        throw new NullPointerException("Null currentStepPoints");
      }
      this.currentStepPoints = currentStepPoints;
      return this;
    }

    @Override
    public RouteProgress.Builder upcomingStepPoints(@Nullable final List<Point> upcomingStepPoints) {
      this.upcomingStepPoints = upcomingStepPoints;
      return this;
    }

    @Override
    public RouteProgress.Builder stepIndex(final int stepIndex) {
      this.stepIndex = stepIndex;
      this.set$0 |= 4;
      return this;
    }

    @Override
    public RouteProgress.Builder legDistanceRemaining(final double legDistanceRemaining) {
      this.legDistanceRemaining = legDistanceRemaining;
      this.set$0 |= 8;
      return this;
    }

    @Override
    public RouteProgress.Builder stepDistanceRemaining(final double stepDistanceRemaining) {
      this.stepDistanceRemaining = stepDistanceRemaining;
      this.set$0 |= 16;
      return this;
    }

    @Override
    public RouteProgress.Builder intersections(final List<StepIntersection> intersections) {
      if (intersections == null) {
        throw new NullPointerException("Null intersections");
      }
      this.intersections = intersections;
      return this;
    }

    @Override
    public RouteProgress.Builder currentIntersection(final StepIntersection currentIntersection) {
      if (currentIntersection == null) {
        throw new NullPointerException("Null currentIntersection");
      }
      this.currentIntersection = currentIntersection;
      return this;
    }

    @Override
    public RouteProgress.Builder upcomingIntersection(@Nullable final StepIntersection upcomingIntersection) {
      this.upcomingIntersection = upcomingIntersection;
      return this;
    }

    @Override
    public RouteProgress.Builder currentLegAnnotation(@Nullable final CurrentLegAnnotation currentLegAnnotation) {
      this.currentLegAnnotation = currentLegAnnotation;
      return this;
    }

    @Override
    public RouteProgress.Builder intersectionDistancesAlongStep(final List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep) {
      if (intersectionDistancesAlongStep == null) {
        throw new NullPointerException("Null intersectionDistancesAlongStep");
      }
      this.intersectionDistancesAlongStep = intersectionDistancesAlongStep;
      return this;
    }

    /**
     * Unlike the built object, the builder's getters throw IllegalStateException when a required
     * value is still missing, rather than returning null.
     */
    @Override
    public DirectionsRoute directionsRoute() {
      if (this.directionsRoute == null) {
        throw new IllegalStateException("Property \"directionsRoute\" has not been set");
      }
      return this.directionsRoute;
    }

    @Override
    public int legIndex() {
      // The bit test is what tells "never set" apart from a real 0, since an unset int also holds
      // 0. With mask 4, for example, stepIndex reads fine while legIndex throws.
      if ((this.set$0 & 1) == 0) {
        throw new IllegalStateException("Property \"legIndex\" has not been set");
      }
      return this.legIndex;
    }

    @Override
    public int stepIndex() {
      if ((this.set$0 & 4) == 0) {
        throw new IllegalStateException("Property \"stepIndex\" has not been set");
      }
      return this.stepIndex;
    }

    @Override
    public double legDistanceRemaining() {
      if ((this.set$0 & 8) == 0) {
        throw new IllegalStateException("Property \"legDistanceRemaining\" has not been set");
      }
      return this.legDistanceRemaining;
    }

    @Override
    public double stepDistanceRemaining() {
      if ((this.set$0 & 16) == 0) {
        throw new IllegalStateException("Property \"stepDistanceRemaining\" has not been set");
      }
      return this.stepDistanceRemaining;
    }

    @Override
    public List<StepIntersection> intersections() {
      if (this.intersections == null) {
        throw new IllegalStateException("Property \"intersections\" has not been set");
      }
      return this.intersections;
    }

    @Override
    public StepIntersection currentIntersection() {
      if (this.currentIntersection == null) {
        throw new IllegalStateException("Property \"currentIntersection\" has not been set");
      }
      return this.currentIntersection;
    }

    /**
     * Nullable properties have no "unset" state to detect, so these getters simply return null
     * when nothing was given.
     */
    @Override
    @Nullable
    public StepIntersection upcomingIntersection() {
      return this.upcomingIntersection;
    }

    @Override
    @Nullable
    public CurrentLegAnnotation currentLegAnnotation() {
      return this.currentLegAnnotation;
    }

    @Override
    public List<Pair<StepIntersection, Double>> intersectionDistancesAlongStep() {
      if (this.intersectionDistancesAlongStep == null) {
        throw new IllegalStateException("Property \"intersectionDistancesAlongStep\" has not been set");
      }
      return this.intersectionDistancesAlongStep;
    }

    @Override
    public List<Point> currentStepPoints() {
      if (this.currentStepPoints == null) {
        throw new IllegalStateException("Property \"currentStepPoints\" has not been set");
      }
      return this.currentStepPoints;
    }

    @Override
    @Nullable
    public List<Point> upcomingStepPoints() {
      return this.upcomingStepPoints;
    }

    /**
     * Checks every required property before it constructs the snapshot. A builder made by new
     * Builder() must have all eleven required properties set, while one from toBuilder already has
     * them.
     */
    @Override
    public RouteProgress autoBuild() {
      // The fast path needs the mask to be exactly 31 and every non-nullable reference to be
      // present. If any one is absent, control falls through to build the error message.
      if (this.set$0 == 31
        && this.directionsRoute != null
        && this.currentLegProgress != null
        && this.currentStepPoints != null
        && this.intersections != null
        && this.currentIntersection != null
        && this.intersectionDistancesAlongStep != null
      ) {
        // The trailing 0 selects the public constructor; its value is never read.
        return new AutoValue_RouteProgress(
          this.directionsRoute,
          this.legIndex,
          this.distanceRemaining,
          this.currentLegProgress,
          this.currentStepPoints,
          this.upcomingStepPoints,
          this.stepIndex,
          this.legDistanceRemaining,
          this.stepDistanceRemaining,
          this.intersections,
          this.currentIntersection,
          this.upcomingIntersection,
          this.currentLegAnnotation,
          this.intersectionDistancesAlongStep,
          0
        );
      }
      // Collects the name of every absent required property, each with a leading space, in
      // declaration order. For example, a builder with only legIndex and stepIndex set among the
      // primitives has mask 1|4 = 5. That adds distanceRemaining, legDistanceRemaining and
      // stepDistanceRemaining, plus any null required references.
      final StringBuilder missing = new StringBuilder();
      if (this.directionsRoute == null) {
        missing.append(" directionsRoute");
      }
      if ((this.set$0 & 1) == 0) {
        missing.append(" legIndex");
      }
      if ((this.set$0 & 2) == 0) {
        missing.append(" distanceRemaining");
      }
      if (this.currentLegProgress == null) {
        missing.append(" currentLegProgress");
      }
      if (this.currentStepPoints == null) {
        missing.append(" currentStepPoints");
      }
      if ((this.set$0 & 4) == 0) {
        missing.append(" stepIndex");
      }
      if ((this.set$0 & 8) == 0) {
        missing.append(" legDistanceRemaining");
      }
      if ((this.set$0 & 16) == 0) {
        missing.append(" stepDistanceRemaining");
      }
      if (this.intersections == null) {
        missing.append(" intersections");
      }
      if (this.currentIntersection == null) {
        missing.append(" currentIntersection");
      }
      if (this.intersectionDistancesAlongStep == null) {
        missing.append(" intersectionDistancesAlongStep");
      }
      // The exception names all missing properties at once, e.g. "Missing required properties:
      // currentIntersection intersectionDistancesAlongStep", so a caller can fix them in one pass.
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
