/*
 * Lists the kinds of traffic signal that have a signal settings page, and gives each one an icon,
 * a title, a description and a test sound. The two switches map constants, not ordinals, to
 * drawable and string resources. Reordering is therefore harmless, but a new constant without a
 * case falls through to the generic icon and title without any error. getTitle feeds
 * getDescriptionText. playTestSound hands this constant to a Kotlin sound helper and reports
 * completion through two callbacks.
 */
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
        /**
         * This is the last constant. Because the switches below match by name, adding constants
         * after it needs matching cases, or the new screens get the defaults.
         */
        CLOSURE_WITH_REROUTE;

    /**
     * The screen's symbol in a signal settings header (SignalHeader). The symbols have one form for
     * day and night mode; a screen without a symbol of its own gets the general one.
     */
    public int getIcon(boolean nightmode) {
        // The result depends only on the constant. Several screens share a symbol:
        // SLOWING_DOWN_TRAFFIC reuses the traffic jam one, ACCIDENT the incidents one, and
        // CLOSURE_WITH_REROUTE the road closure one. WEEFVAK_ROTTERDAM, WEEFVAK_SLIEDRECHT,
        // ENVIRONMENT_ZONE, MAXIMUM_SPEED, OTHER, VALMELIX and HOP_HOP_GAS_EROP have no case, so
        // they reach default.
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

    /** The screen's name, as the signal settings page titles it. */
    public String getTitle(android.content.Context context) {
        // Resolves the resource id that getTitleRes picks, using the context's current locale and
        // configuration.
        return context.getString(getTitleRes());
    }

    /** The signal settings header's line under the icons: what the screen signals. */
    public String getDescriptionText(android.content.Context context) {
        // The title is inserted into one shared format resource. Every screen's description
        // therefore follows the same pattern, and editing that resource changes them all.
        return context.getString(nl.talririx.R.string.description_signal_format_1, getTitle(context));
    }

    /**
     * The screen's own settings rows below the signal settings header, or null for a screen that
     * has none beyond the header's switch and the test sound.
     */
    public android.view.View getContentLayouts(android.content.Context context) {
        // Returns null for every constant, so any caller receives null whatever screen it asks
        // about.
        return null;
    }

    /**
     * Plays the screen's test sound as the Compose warning settings do (settings.warnings.playSound)
     * and, once it has played, runs both actions (they hide the page's "playing" text).
     */
    public void playTestSound(android.content.Context context, kotlin.jvm.functions.Function0<kotlin.Unit> hideSpinner, kotlin.jvm.functions.Function0<kotlin.Unit> hideProgress) {
        // The helper looks up the sound for this constant. After playback the callback calls
        // hideSpinner first, then hideProgress.
        settings.warnings.SignalScreenSoundKt.playSound(this, context, true, () -> {
            hideSpinner.invoke();
            hideProgress.invoke();
            // The Kotlin Function0 passed to the helper must return a value, so the lambda returns
            // the Unit singleton.
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Maps each constant to its title string resource. OTHER has no case and reaches default with
     * common_other, as would any constant added later without a case.
     */
    private int getTitleRes() {
        switch (this) {
            case SPEED_TRAPS: return nl.talririx.R.string.common_speed_traps;
            case SPEED_CAMS: return nl.talririx.R.string.common_speed_cams;
            case AVG_SPEED_CHECKS: return nl.talririx.R.string.common_trajectcontroles;
            case TRAFFIC_JAMS: return nl.talririx.R.string.common_traffic_jams;
            case INCIDENTS: return nl.talririx.R.string.common_incidents;
            case HOTSPOTS: return nl.talririx.R.string.common_hotspots;
            case ROAD_WORKS: return nl.talririx.R.string.report_roadworks_singleline;
            case WRONG_WAY_DRIVER: return nl.talririx.R.string.signal_screen_wrong_way_driver;
            case RAILWAY_CROSSING: return nl.talririx.R.string.railway_crossings;
            case BRIDGE_OPENINGS: return nl.talririx.R.string.bridge_openings;
            case SLOWING_DOWN_TRAFFIC: return nl.talririx.R.string.traffic_is_slowing_down;
            case WEEFVAK_ROTTERDAM: return nl.talririx.R.string.signal_screen_weefvak_rotterdam;
            case WEEFVAK_SLIEDRECHT: return nl.talririx.R.string.signal_screen_weefvak_sliedrecht;
            case WEATHER_CONDITIONS: return nl.talririx.R.string.signal_screen_weather_conditions;
            case ANIMALS: return nl.talririx.R.string.animals;
            case ENVIRONMENT_ZONE: return nl.talririx.R.string.signal_screen_environment_zone;
            case MAXIMUM_SPEED: return nl.talririx.R.string.maximum_speed;
            case BUMPY_ROAD: return nl.talririx.R.string.report_bumpy_road;
            case STATIONARY_VEHICLE: return nl.talririx.R.string.report_stationary;
            case ROAD_CLOSURE: return nl.talririx.R.string.road_closures;
            case ACCIDENT: return nl.talririx.R.string.accidents;
            case OBSTACLE: return nl.talririx.R.string.report_obstacle;
            case LANE_CLOSED: return nl.talririx.R.string.report_incident_lane_closed;
            case SAFETY_VEHICLES: return nl.talririx.R.string.a_safety_vehicles;
            case SLIPPERY_ROAD: return nl.talririx.R.string.report_slippery_road;
            case PERSON_ON_ROAD: return nl.talririx.R.string.report_person_on_road;
            case VALMELIX: return nl.talririx.R.string.valmelix;
            case HOP_HOP_GAS_EROP: return nl.talririx.R.string.hop_hop_gas;
            case TRAFFIC_CAMERAS: return nl.talririx.R.string.speed_cam_type_traffic_cameras;
            case TRAFFIC_CAMERAS_BEHAVIOUR: return nl.talririx.R.string.signal_screen_traffic_cameras_behaviour;
            case SLOW_MOVING_VEHICLE: return nl.talririx.R.string.slow_moving_vehicle;
            case SERVICE_VEHICLE_FLANDERS: return nl.talririx.R.string.service_vehicles_flanders;
            // CLOSURE_WITH_REROUTE gets the wegafsluiting resource, a different title from
            // ROAD_CLOSURE's road_closures even though both share an icon.
            case CLOSURE_WITH_REROUTE: return nl.talririx.R.string.wegafsluiting;
            default: return nl.talririx.R.string.common_other;
        }
    }
}
