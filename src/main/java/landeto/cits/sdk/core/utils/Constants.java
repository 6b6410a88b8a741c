/*
 * Holds compile-time constants that other code reads directly, with no logic beyond two getters.
 * Nested enums pick a WebSocket endpoint and a simple parking request kind. Nested interfaces
 * group JSON key strings by message, plus two numeric defaults and sample GeoJSON areas. Interface
 * fields are implicitly public static final, so every entry is fixed at compile time.
 */
package landeto.cits.sdk.core.utils;

public interface Constants {


    /**
     * Each endpoint pairs a wss URL with a boolean that usesGzip returns. Only the _GZ constants
     * set it true.
     */
    enum BaseURL {

        /**
         * DEVELOPMENT and DEVELOPMENT_GZ share a host but differ in path, as do PRODUCTION and
         * PRODUCTION_GZ.
         */
        DEVELOPMENT("wss://metrics-staging.example/ws", false),
        DEVELOPMENT_GZ("wss://metrics-staging.example/gzws", true),

        TESTING("wss://metrics-acceptance.example/ws", false),

        PRODUCTION("wss://proxy.example/ws", false),
        PRODUCTION_GZ("wss://proxy.example/gzws", true),
        DEVELOPMENT_CP("wss://staging.example/ws", false);

        /**
         * Set once in the constructor and read only through the getters below.
         */
        private String url;
        private boolean gzip;

        BaseURL(String url, boolean gzip) {
            this.url = url;
            this.gzip = gzip;
        }

        public String getUrl() {
            return url;
        }

        public boolean usesGzip() {
            return gzip;
        }
    }

    /**
     * Enum constants can be stored by name() and restored with valueOf, which throws
     * IllegalArgumentException on an unknown name.
     */
    enum SimpleParkingRequestType {
        PARKINGS_NEAR,
        PARKING_INFO;
    }

    /**
     * Key names grouped under Extra. Whoever stores a value and whoever reads it must use the same
     * constant for the lookup to match.
     */
    interface Extra {

        String PROVIDER_ID = "providerId";
        String BASE_URL = "baseUrl";
        String SDK_MODE = "sdkMode";
        String SIMPLE_PARKING_REQUEST_TYPE = "simpleParkingRequestType";
        String SENSOR_SAMPLING_FREQUENCY = "sensorSamplingFrequency";
        String IS_SERVICE_RESTART = "isServiceRestart";
    }

    /**
     * TYPE is a key. The other constants in this group are CamelCase values rather than keys.
     */
    interface Types {

        String TYPE = "type";

        String GPS_POSITION = "VehiclePosition";
        String REGISTRATION = "DeviceRegistration";
        String PARKINGS_REQUEST = "ParkingRequest";
        String PARKINGS_NEAR_REQUEST = "ParkingsNearRequest";
        String SET_ROUTE_REQUEST = "SetRouteRequest";
        String DELETE_ROUTE_REQUEST = "DeleteRouteRequest";
        String ROUTE_REQUEST = "RouteRequest";
        String METRICS = "DeviceMetrics";
        /**
         * This value does not follow the pattern of its neighbours, so match the string literally,
         * not by the constant name.
         */
        String TEST_REQUEST = "Viz-Event-Subscription";
        String EVENT_SYNC_REQUEST = "EventSyncRequest";
        String EVENT_CONFIRMATION = "EventConfirmation";
    }

    /**
     * Some quantities have both a long and a short key (LATITUDE and LAT, LONGITUDE and LON, SPEED
     * and SPD). The key used must match the format of the message being built or read.
     */
    interface GPSPosition {

        String OBJECT = "gpsPoint";
        String LATITUDE = "latitude";
        String LONGITUDE = "longitude";
        String TIMESTAMP = "ts";
        String SPEED = "speed";
        String HDOP = "hdop";
        /**
         * BEARING uses the one-letter key b, separate from HEADING.
         */
        String BEARING = "b";
        String HEADING = "heading";
        String VEHICLE_TYPE = "vehicleType";
        String PROVIDER_ID = "providerId";

        String VEHICLE_ID = "vehicleId";
        String DATE_TIME_UNIX_MS = "dateTimeUnixMs";
        String RECEIVED_DATE_TIME_UNIX_MS = "receivedDateTimeUnixMs";

        String HISTORICAL = "isHistorical";
        String APP_IN_FOREGROUND = "appInForeground";
        String ENGINE_STATE = "engineState";

        String LAT = "lat";
        String LON = "lon";
        String SPD = "spd";
        String EMULATED = "emulated";
        String GBENCH_ENABLED = "gbenchEnabled";
        /**
         * The value id is also used by TestRequest.MESSAGE_ID and EventSyncRequest.ID.
         */
        String ID = "id";
        String VERSION = "version";
        String METADATA = "metadata";
    }

    interface General {
        /**
         * -1 cannot be a real epoch timestamp, so it can mark a value that was never set.
         */
        long LAST_STOP_TIMESTAMP_DEFAULT = -1;
        /**
         * SecurePrefUtils.getUpdatePeriod returns this value, 5, when nothing is stored.
         */
        int UPDATE_PERIOD = 5;
    }

    /**
     * Key casing varies (userID, deviceID, sessionID next to clientId), so use the constant rather
     * than retyping the key.
     */
    interface Registration {

        String CLIENT_ID = "clientId";
        String CLIENT_SECRET = "clientSecret";
        String USER_ID = "userID";
        /**
         * The value is clientType even though the constant is named CLIENT_INFO.
         */
        String CLIENT_INFO = "clientType";
        String DEVICE_INFO = "deviceInfo";
        String VEHICLE_INFO = "vehicleInfo";
        String VEHICLE_TYPE = "vehicleType";
        String VEHICLE_SUB_TYPE = "vehicleSubType";
        String IS_PRIORITY = "isPriority";
        String APP_IN_FOREGROUND = "appInForeground";
        String DEVICE_ID = "deviceID";
        String DEVICE_OS = "deviceOS";
        String DEVICE_TYPE = "deviceType";
        String SESSION_ID = "sessionID";
        String VEHICLE_LENGTH = "vehicleLength";
        String VEHICLE_WIDTH = "vehicleWidth";
        String VEHICLE_HEIGHT = "vehicleHeight";
        String VEHICLE_WEIGHT = "vehicleWeight";

        /**
         * Several VEHICLE_METADATA_* values do not echo their constant names, for example
         * VEHICLE_METADATA_FLEET_TRIP_LOGGING and VEHICLE_METADATA_EURO_CLASS_COUNT. Go by the
         * string.
         */
        String VEHICLE_METADATA = "vehicleMetadata";
        String VEHICLE_METADATA_UN_NUMBER = "unNumber";
        String VEHICLE_METADATA_ADR = "adr";
        String VEHICLE_METADATA_SERVICE_VEHICLE_ACTIVE = "serviceVehicleIsActive";
        String VEHICLE_METADATA_FLEET_CLIENT_ID = "Fleet_ClientID";
        String VEHICLE_METADATA_FLEET_TRIP_LOGGING = "Fleet_Talvera";
        String VEHICLE_METADATA_SHARE_TRIP_INFORMATION = "shareTripInformation";
        String VEHICLE_METADATA_EURO_CLASS_COUNT = "euroClass";
        String VEHICLE_METADATA_TOLL_ENABLED = "tollEnabled";
        String VEHICLE_METADATA_AXLES_COUNT = "axlesCount";
        String VEHICLE_METADATA_LOGISTICS = "logistics";
        String VEHICLE_METADATA_HAZARD_IDENTIFICATION_NUMBER = "hazardIdentificationNumber";
        String VEHICLE_METADATA_LINE_NUMBER = "lineNumber";
        String VEHICLE_METADATA_CONVOY_ID = "convoyID";
        String VEHICLE_METADATA_BUS_NUMBER = "busNumber";
        String VEHICLE_METADATA_AGENCY_ID = "agencyID";
        String VEHICLE_METADATA_SIREN_ACTIVATED = "sirenActivated";
        String VEHICLE_METADATA_LIGHT_BAR_ACTIVATED = "lightBarActivated";

        String DEFAULT_DEVICE_TYPE = "testDevice";
        String DEFAULT_DEVICE_OS = "Android";
    }

    interface Parking {

        String VEHICLE_TYPE = "vehicleType";
        String LONGITUDE = "longitude";
        String LATITUDE = "latitude";
        String TIMESTAMP = "timestamp";
        /**
         * Same value as SetRouteRequest.REQUEST_ID and DeleteRouteRequest.REQUEST_ID.
         */
        String REQUEST_ID = "requestID";
        String INCLUDE_PARKINGS = "includeParkings";
        String ONLY_FREE_PARKINGS = "onlyFreeParkings";
        String ONLY_FITTING_PARKINGS = "onlyFittingParkings";
        String START = "start";
        String END = "end";
        String PARKING_ID = "parkingID";
    }

    interface TestRequest {

        String ALL = "all";
        String GEO_JSON = "geojson";
        String EVENT_TYPES = "eventTypes";
        String MESSAGE_ID = "id";

        /**
         * Each sample is a FeatureCollection string holding one Feature whose Polygon ring repeats
         * its first coordinate as its last, as GeoJSON requires. They are plain text and must be
         * parsed before use.
         */
        String MELLE_GEO_JSON = "{ \"type\": \"FeatureCollection\", \"features\": [ { \"type\": \"Feature\", \"properties\": {}, \"geometry\": { \"type\": \"Polygon\", \"coordinates\": [ [ [ 3.7569808959960933, 51.02390535577586 ], [ 3.756637573242188, 51.013862655038224 ], [ 3.7719154357910156, 51.01137864085547 ], [ 3.7798118591308594, 51.01526660420149 ], [ 3.7834167480468746, 51.02088197581443 ], [ 3.7734603881835938, 51.02768430346103 ], [ 3.7569808959960933, 51.02390535577586 ] ] ] } } ] }";
        String ZWOLLE_GEO_JSON = "{ \"type\": \"FeatureCollection\", \"features\": [ { \"type\": \"Feature\", \"properties\": {}, \"geometry\": { \"type\": \"Polygon\", \"coordinates\": [ [ [ 6.0239410400390625, 52.53752599860959 ], [ 6.031837463378906, 52.470442565857276 ], [ 6.1392974853515625, 52.468141942250746 ], [ 6.167793273925781, 52.49783165855702 ], [ 6.1804962158203125, 52.52457705042609 ], [ 6.096038818359375, 52.54900977308688 ], [ 6.0239410400390625, 52.53752599860959 ] ] ] } } ] }";
        String DEFAULT_GEO_JSON = "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[2.98828125,51.890053935216926],[1.9555664062500002,51.193115244645874],[3.05419921875,50.064191736659104],[6.2841796875,49.210420445650286],[6.767578125,50.3454604086048],[7.18505859375,53.186287573913305],[4.81201171875,53.80065082633023],[2.98828125,51.890053935216926]]]}}]}";
    }

    interface SetRouteRequest {

        String ROUTE = "route";
        String REQUEST_ID = "requestID";
    }

    interface DeleteRouteRequest {

        String REQUEST_ID = "requestID";
    }

    interface MotionSensor {

        String DATA = "data";

        String ACCELEROMETER = "accelerometer";
        String GYROSCOPE = "gyroscope";
        /**
         * Axis suffixes at indexes 0 to 2, for looping over the three axes of a sample.
         */
        String[] COORDINATES = new String[]{"X", "Y", "Z"};

        String TIME_OFFSET_MS = "timeOffsetMs";
        String INITIAL_DATE_TIME_UNIX_MS = "initialDateTimeUnixMS";
    }

    interface EventConfirmation {

        /**
         * Like the other groups, these are keys only; the values come from the message being
         * built.
         */
        String EVENT_ID = "eventID";
        String VERSION = "version";
        String TIMESTAMP = "timestamp";
    }

    interface EventSyncRequest {

        String EVENTS = "events";
        String POSITION = "position";
        String ID = "id";
    }
}
