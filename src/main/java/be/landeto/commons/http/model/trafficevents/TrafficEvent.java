package be.landeto.commons.http.model.trafficevents;

import java.io.Serializable;

/**
 * Base of the traffic events of a car route part (Gson); the subclasses hold the fields.
 */
public class TrafficEvent implements Serializable {
}
