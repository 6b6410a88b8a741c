package trafficlights;

import java.util.ArrayList;
import java.util.List;

import app.navigation.direction.DirectionMapper;
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection;
import nl.talririx.fmcore.models.enums.NavigationDirectionType;

/** The lanes of a navigation direction's lane guidance, and the lane kinds a manoeuvre can be driven from. */
public final class LaneDirections {
    private LaneDirections() {
    }

    /** One lane's manoeuvre from its direction strings (DirectionMapper.directionFromGuidance), as the direction view's lane icons take it. */
    public static NavigationDirectionType toDirectionType(List<String> directions) {
        return DirectionMapper.INSTANCE.directionFromGuidance(directions);
    }

    /** The direction's lanes, left to right: each lane's manoeuvre (DirectionMapper) and whether it is to be taken. */
    public static ArrayList<Lane> lanesOf(MapLibreNavigationDirection direction) {
        ArrayList<Lane> lanes = new ArrayList<>();
        for (MapLibreNavigationDirection.MapLibreLaneGuidanceType lane : direction.getLaneGuidanceList()) {
            lanes.add(new Lane(DirectionMapper.INSTANCE.directionFromGuidance(lane.getDirections()), lane.isActive()));
        }
        return lanes;
    }

    /**
     * The case of each manoeuvre in the lane-type choice: 1-2 straight on, 3-4 straight or left,
     * 5-6 straight or right, 7 all three, 8-11 left, 12-15 right, 16-17 a U-turn, 18-25 no lane kind.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$nl$talririx$fmcore$models$enums$NavigationDirectionType;

        static {
            int[] map = new int[NavigationDirectionType.values().length];
            NavigationDirectionType[] order = {
                NavigationDirectionType.STRAIGHT, NavigationDirectionType.CONTINUE,
                NavigationDirectionType.STRAIGHT_LEFT, NavigationDirectionType.KEEP_LEFT,
                NavigationDirectionType.STRAIGHT_RIGHT, NavigationDirectionType.KEEP_RIGHT,
                NavigationDirectionType.STRAIGHT_LEFT_RIGHT,
                NavigationDirectionType.TURN_LEFT, NavigationDirectionType.BEAR_LEFT, NavigationDirectionType.EXIT_LEFT, NavigationDirectionType.JOIN_LEFT,
                NavigationDirectionType.TURN_RIGHT, NavigationDirectionType.BEAR_RIGHT, NavigationDirectionType.EXIT_RIGHT, NavigationDirectionType.JOIN_RIGHT,
                NavigationDirectionType.U_TURN_LEFT, NavigationDirectionType.U_TURN_RIGHT,
                NavigationDirectionType.NONE, NavigationDirectionType.START, NavigationDirectionType.FINISH,
                NavigationDirectionType.ROUNDABOUT_CLOCKWISE, NavigationDirectionType.ROUNDABOUT_ANTICLOCKWISE,
                NavigationDirectionType.WAYPOINT_REACHED, NavigationDirectionType.TAKE_FERRY, NavigationDirectionType.PARK_AND_PROCEED_BY_FOOT,
            };
            for (int i = 0; i < order.length; i++) {
                map[order[i].ordinal()] = i + 1;
            }
            $SwitchMap$nl$talririx$fmcore$models$enums$NavigationDirectionType = map;
        }
    }
}
