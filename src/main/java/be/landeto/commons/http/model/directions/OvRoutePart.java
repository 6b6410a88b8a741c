package be.landeto.commons.http.model.directions;

/**
 * Base of the public transport parts of a route (train, bus or tram, walking or cycling between
 * them).
 */
public class OvRoutePart extends RoutePart {
}
