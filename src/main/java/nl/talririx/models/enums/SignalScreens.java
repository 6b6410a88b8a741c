package nl.talririx.models.enums;

public enum SignalScreens {
    SPEED_TRAPS,
    SPEED_CAMS,
    AVG_SPEED_CHECKS,
    TRAFFIC_JAMS,
    INCIDENTS,
    HOTSPOTS,
    ROAD_WORKS,
    WRONG_WAY_DRIVER,
    RAILWAY_CROSSING,
    BRIDGE_OPENINGS,
    SLOWING_DOWN_TRAFFIC,
    WEEFVAK_ROTTERDAM,
    WEEFVAK_SLIEDRECHT,
    WEATHER_CONDITIONS,
    ANIMALS,
    ENVIRONMENT_ZONE,
    MAXIMUM_SPEED,
    BUMPY_ROAD,
    STATIONARY_VEHICLE,
    ROAD_CLOSURE,
    ACCIDENT,
    OTHER,
    OBSTACLE,
    LANE_CLOSED,
    SAFETY_VEHICLES,
    SLIPPERY_ROAD,
    PERSON_ON_ROAD,
    VALMELIX,
    HOP_HOP_GAS_EROP,
    TRAFFIC_CAMERAS,
    TRAFFIC_CAMERAS_BEHAVIOUR,
    SLOW_MOVING_VEHICLE,
    SERVICE_VEHICLE_FLANDERS,
        CLOSURE_WITH_REROUTE;

    /**
     * The screen's symbol in a signal settings header (SignalHeader). The symbols have one form for
     * day and night mode; a screen without a symbol of its own gets the general one.
     */
    public int getIcon(boolean nightmode) {
        switch (this) {
            case SPEED_TRAPS:
                return nl.talririx.R.drawable.ic_speed_trap_symbol;
            case SPEED_CAMS:
                return nl.talririx.R.drawable.ic_speed_cam_symbol;
            case AVG_SPEED_CHECKS:
                return nl.talririx.R.drawable.ic_avg_speedcheck_symbol;
            case TRAFFIC_JAMS:
                return nl.talririx.R.drawable.ic_traffic_jam_symbol;
            case SLOWING_DOWN_TRAFFIC:
                return nl.talririx.R.drawable.ic_traffic_jam_symbol;
            case INCIDENTS:
                return nl.talririx.R.drawable.ic_accident_symbol;
            case ACCIDENT:
                return nl.talririx.R.drawable.ic_accident_symbol;
            case HOTSPOTS:
                return nl.talririx.R.drawable.ic_hotspot_symbol;
            case ROAD_WORKS:
                return nl.talririx.R.drawable.ic_road_works_symbol;
            case WRONG_WAY_DRIVER:
                return nl.talririx.R.drawable.ic_wdw_symbol;
            case RAILWAY_CROSSING:
                return nl.talririx.R.drawable.ic_train_symbol;
            case BRIDGE_OPENINGS:
                return nl.talririx.R.drawable.ic_bridge_symbol;
            case WEATHER_CONDITIONS:
                return nl.talririx.R.drawable.ic_snow_symbol;
            case ANIMALS:
                return nl.talririx.R.drawable.ic_animal_symbol;
            case BUMPY_ROAD:
                return nl.talririx.R.drawable.ic_poor_road_symbol;
            case STATIONARY_VEHICLE:
                return nl.talririx.R.drawable.ic_stationary_vehicle_symbol;
            case ROAD_CLOSURE:
                return nl.talririx.R.drawable.ic_road_closure_symbol;
            case CLOSURE_WITH_REROUTE:
                return nl.talririx.R.drawable.ic_road_closure_symbol;
            case OBSTACLE:
                return nl.talririx.R.drawable.ic_obstacle_symbol;
            case LANE_CLOSED:
                return nl.talririx.R.drawable.ic_closed_lane_symbol;
            case SAFETY_VEHICLES:
                return nl.talririx.R.drawable.ic_road_assist_symbol;
            case SERVICE_VEHICLE_FLANDERS:
                return nl.talririx.R.drawable.ic_road_assist_symbol;
            case SLIPPERY_ROAD:
                return nl.talririx.R.drawable.ic_slippery_road_symbol;
            case PERSON_ON_ROAD:
                return nl.talririx.R.drawable.ic_person_on_road_symbol;
            case TRAFFIC_CAMERAS:
                return nl.talririx.R.drawable.ic_traffic_cam_symbol;
            case TRAFFIC_CAMERAS_BEHAVIOUR:
                return nl.talririx.R.drawable.ic_traffic_cam_symbol;
            case SLOW_MOVING_VEHICLE:
                return nl.talririx.R.drawable.ic_slow_moving_vehicle_symbol;
            default:
                return nl.talririx.R.drawable.ic_other_symbol;
        }
    }
}
