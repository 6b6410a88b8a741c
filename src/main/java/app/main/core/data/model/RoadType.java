package app.main.core.data.model;

/**
 * The kind of road, read from the letter its name starts with (A2 a motorway, N201 a national
 * road, E19 a European route); any other name is UNKNOWN.
 */
public enum RoadType {
    MOTORWAY,
    NATIONAL_ROAD,
    EUROPEAN_ROAD,
    UNKNOWN;

    public static RoadType of(String roadName) {
        if (roadName == null || roadName.isEmpty()) {
            return UNKNOWN;
        }
        switch (Character.toUpperCase(roadName.charAt(0))) {
            case 'A':
                return MOTORWAY;
            case 'N':
                return NATIONAL_ROAD;
            case 'E':
                return EUROPEAN_ROAD;
            default:
                return UNKNOWN;
        }
    }
}
