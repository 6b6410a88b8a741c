package app.main.core.data.local.road;

/** Looks a road up by its name in the road databases (RoadDao_ reads the favourite-roads store). */
public interface RoadDao {
    /** The rows of the road with this name (none when it is not known). */
    RoadMatch findRoad(String roadName);
}
