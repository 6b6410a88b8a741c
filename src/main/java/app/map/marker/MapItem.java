package app.map.marker;

/**
 * What a map object carries as its payload (FMMapObject.payload): a pin's marker or a polyline's path.
 * It declares no members; MarkerInfo adds a pin's location, anchor and image.
 */
public interface MapItem {
}
