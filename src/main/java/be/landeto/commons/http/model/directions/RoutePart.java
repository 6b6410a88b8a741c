package be.landeto.commons.http.model.directions;

import java.io.Serializable;

/**
 * Base of the parts of a route (Gson); each kind of part adds its own fields.
 */
public class RoutePart implements Serializable {
}
