/*
 * Picks which traffic lights to show for lane guidance and with which layout type, from the
 * current light list and the selected navigation direction. Each call to invoke copies the pair
 * into a fresh instance and runs invokeSuspend at once, with no suspension point. invokeSuspend
 * first settles on one light direction, either by checking that every light matches its lane of
 * the navigation direction in order or by falling back to candidates derived from the direction's
 * own type. It returns the single first light with that direction as layout 2, or else all lights
 * as layout 1.
 */
package nl.talririx.controllers.fragments.mapbox;

import android.location.Location;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection;
import nl.talririx.fmcore.models.enums.NavigationDirectionType;

import trafficlights.CoordinatesToLocation;
import trafficlights.Lane;
import trafficlights.LaneDirections;
import trafficlights.LaneOrderComparator;
import trafficlights.TrafficLight;
import trafficlights.TrafficLightsLayout;

import util.SafeCalls;

/**
 * Flow that calculates the traffic lights/lanes and layout type from available lanes data.
 *
 * Determines the layout type to use based on direction matching and lane configuration.
 */
@DebugMetadata(c = "nl.talririx.controllers.fragments.mapbox.MapboxMapViewModel$trafficLightsAndLayoutTypeFlow$1", f = "MapboxMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class TrafficLightsAndLayoutTypeFlow extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  // Set by invoke just before invokeSuspend reads them; they hold one emission's inputs.
  public List<TrafficLight> lanes;
  public MapLibreNavigationDirection direction;

  public TrafficLightsAndLayoutTypeFlow(Continuation<? super TrafficLightsAndLayoutTypeFlow> continuation){
    super(3, (Continuation) continuation);
  }

  @Override
  public Object invokeSuspend(Object value){
    ResultKt.throwOnFailure(value);
    final List<TrafficLight> lanes = this.lanes;
    final MapLibreNavigationDirection nextDirection = this.direction;
    // Only the path where the first light lies more than 50 meters from the instruction keeps this
    // initial value; every other path assigns type again.
    TrafficLight.Direction type = TrafficLight.Direction.STRAIGHT;
    // An empty light list or no selected direction yields UNKNOWN, so the result is the full
    // (possibly empty) list with layout 1.
    if (nextDirection != null && !lanes.isEmpty()){
      final Location instructionLocation = nextDirection.getInstructionLocation();
      if (instructionLocation != null){
        // Only look at the lanes when they are within 50 meters of the instruction
        final TrafficLight locationLane = CollectionsKt.first(lanes);
        // Only the first light's coordinates are used as the position of the whole group.
        final Location laneLocation = (Location) SafeCalls.safeLet(locationLane.latitude, locationLane.longitude, CoordinatesToLocation.INSTANCE);
        // A missing light location counts as Float.MAX_VALUE and so as too far; a light 30 m away
        // passes, one at 50.5 m does not.
        if (!((laneLocation != null ? laneLocation.distanceTo(instructionLocation) : Float.MAX_VALUE) > 50.0F)){
          // See if the direction matches the lane type
          final List<TrafficLight.Direction> laneTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lanes, 10));
          for (TrafficLight lane : lanes) {
            laneTypes.add(lane.direction);
          }
          final ArrayList<Lane> directionLanes = LaneDirections.lanesOf(nextDirection);
          final List<NavigationDirectionType> directionTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(directionLanes, 10));
          for (Lane lane : directionLanes) {
            directionTypes.add(lane.type);
          }
          boolean directionHasLaneType = false;
          // Lights and direction lanes are paired by position, so the counts must agree: three
          // lights against two direction lanes skip straight to the fallback.
          if (laneTypes.size() == directionTypes.size()){
            directionHasLaneType = true;
            int index = 0;
            for (TrafficLight.Direction laneType : laneTypes) {
              final int nextIndex = index + 1;
              // The index can only turn negative after int overflow, which is reported as an index
              // overflow.
              if (index < 0){
                CollectionsKt.throwIndexOverflow();
                throw null;
              }
              final NavigationDirectionType directionType = directionTypes.get(index);
              final boolean matches;
              // Compared by the ordinal of the lane direction
              switch (laneType.ordinal()) {
                case 0:
                  matches = directionType.isStraight();
                  break;
                case 1:
                  matches = directionType.isLeftTurn();
                  break;
                case 2:
                  matches = directionType.isRightTurn();
                  break;
                case 3:
                  matches = directionType.isStraight() || directionType.isLeftTurn();
                  break;
                case 4:
                  matches = directionType.isStraight() || directionType.isRightTurn();
                  break;
                case 5:
                  matches = directionType.isStraight() || directionType.isLeftTurn() || directionType.isRightTurn();
                  break;
                case 6:
                  matches = directionType.isUTurn();
                  break;
                case 7:
                case 8:
                  matches = false;
                  break;
                default:
                  throw new NoWhenBranchMatchedException();
              }
              // The first mismatched pair ends the check and sends the calculation to the
              // fallback.
              if (!matches){
                directionHasLaneType = false;
                break;
              }
              index = nextIndex;
            }
          }
          // Fallback: candidate light directions are taken from the direction's own type, in order
          // of preference.
          if (!directionHasLaneType){
            // The direction does not have the lane type, so we need to find the correct one
            final NavigationDirectionType destinationTypeForDirection = nextDirection.getNavigationDirectionType();
            // First get all the possible lane types for the destination type
            Iterable<TrafficLight.Direction> possibleLaneTypes;
            if (destinationTypeForDirection != null){
              // Every mapped case from 1 to 25 yields a candidate list; any other value throws
              // NoWhenBranchMatchedException.
              switch (LaneDirections.WhenMappings.$SwitchMap$nl$talririx$fmcore$models$enums$NavigationDirectionType[destinationTypeForDirection.ordinal()]) {
                case 1:
                case 2:
                  possibleLaneTypes = CollectionsKt.listOf(TrafficLight.Direction.STRAIGHT);
                  break;
                case 3:
                case 4:
                  possibleLaneTypes = CollectionsKt.listOf(TrafficLight.Direction.STRAIGHT_LEFT);
                  break;
                case 5:
                case 6:
                  possibleLaneTypes = CollectionsKt.listOf(TrafficLight.Direction.STRAIGHT_RIGHT);
                  break;
                case 7:
                  possibleLaneTypes = CollectionsKt.listOf(TrafficLight.Direction.STRAIGHT_LEFT_RIGHT);
                  break;
                case 8:
                case 9:
                case 10:
                case 11:
                  possibleLaneTypes = CollectionsKt.listOf(TrafficLight.Direction.LEFT, TrafficLight.Direction.LEFT_RIGHT);
                  break;
                case 12:
                case 13:
                case 14:
                case 15:
                  possibleLaneTypes = CollectionsKt.listOf(TrafficLight.Direction.RIGHT, TrafficLight.Direction.LEFT_RIGHT);
                  break;
                case 16:
                case 17:
                  possibleLaneTypes = CollectionsKt.listOf(TrafficLight.Direction.U_TURN);
                  break;
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                  possibleLaneTypes = CollectionsKt.listOf(TrafficLight.Direction.UNKNOWN);
                  break;
                default:
                  throw new NoWhenBranchMatchedException();
              }
            }
            else {
              // Without a direction type there are no candidates, so the type ends as UNKNOWN.
              possibleLaneTypes = (Iterable) EmptyList.INSTANCE;
            }
            // Find best suitable lane type
            TrafficLight.Direction bestType = null;
            // Candidates are tried in list order, so for a turn LEFT or RIGHT wins over LEFT_RIGHT
            // when both exist among the lights.
            for (TrafficLight.Direction possibleType : possibleLaneTypes) {
              boolean laneExists = false;
              for (TrafficLight lane : lanes) {
                if (lane.direction == possibleType){
                  laneExists = true;
                  break;
                }
              }
              if (laneExists){
                bestType = possibleType;
                break;
              }
            }
            type = bestType;
            if (type == null){
              type = TrafficLight.Direction.UNKNOWN;
            }
          }
          else {
            // All lights matched: collect the positions of the active lanes of the direction to
            // steer the sort order.
            final ArrayList<Lane> availableNavigationDirections = LaneDirections.lanesOf(nextDirection);
            final List<Integer> directionIndices = new ArrayList<>();
            for (Lane lane : availableNavigationDirections) {
              Integer item = null;
              if (lane.active){
                // indexOf returns the first equal element, so two equal lanes would both report
                // the earlier position.
                item = availableNavigationDirections.indexOf(lane);
              }
              if (item != null){
                directionIndices.add(item);
              }
            }
            // Sort the lanes based on the available directions
            final List<TrafficLight> sortedLanes = CollectionsKt.toMutableList(lanes);
            // Sorting a copy keeps the incoming list, and the order used for layout 1, unchanged;
            // the ordering itself comes from LaneOrderComparator with the active positions and the
            // original list.
            CollectionsKt.sortWith(sortedLanes, new LaneOrderComparator(directionIndices, lanes));
            // Find the preferred lane type to use
            final HashSet<TrafficLight.Direction> seen = new HashSet<>();
            final List<TrafficLight> distinctLanes = new ArrayList<>();
            // Keeps the first light per direction in sorted order; since only the head is read
            // afterwards, the outcome equals the first sorted light's direction.
            for (TrafficLight element : sortedLanes) {
              // Add the lane to the list only if its direction has not been added
              if (seen.add(element.direction))
                distinctLanes.add(element);
            }
            final TrafficLight firstLane = CollectionsKt.firstOrNull(distinctLanes);
            type = firstLane != null ? firstLane.direction : null;
            if (type == null){
              type = TrafficLight.Direction.UNKNOWN;
            }
          }
        }
      }
      else {
        type = TrafficLight.Direction.UNKNOWN;
      }
    }
    else {
      type = TrafficLight.Direction.UNKNOWN;
    }
    // Example: type LEFT with lights [STRAIGHT, LEFT, LEFT] returns only the second light with
    // layout 2; if no light has the chosen type, the loop finds nothing and all lights are
    // returned with layout 1.
    if (type != TrafficLight.Direction.UNKNOWN) {
      for (TrafficLight lane : lanes) {
        if (lane.direction == type){
          return new TrafficLightsLayout(CollectionsKt.listOf(lane), 2);
        }
      }
    }
    return new TrafficLightsLayout(lanes, 1);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3){
    // A new instance per call keeps each emission's inputs separate from earlier ones.
    final TrafficLightsAndLayoutTypeFlow c = new TrafficLightsAndLayoutTypeFlow((Continuation) p3);
    c.lanes = (List<TrafficLight>) p1;
    c.direction = (MapLibreNavigationDirection) p2;
    return c.invokeSuspend(Unit.INSTANCE);
  }
}
