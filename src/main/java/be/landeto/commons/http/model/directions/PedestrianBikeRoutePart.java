/*
 * Adds no fields; it only gives OvRoutePart its own concrete type.
 */
package be.landeto.commons.http.model.directions;

public class PedestrianBikeRoutePart extends OvRoutePart {

}
