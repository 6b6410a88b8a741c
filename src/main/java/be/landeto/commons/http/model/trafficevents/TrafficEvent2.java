package be.landeto.commons.http.model.trafficevents;

import java.io.Serializable;

/**
 * Base of the second form of traffic events (Gson); the subclasses hold the fields.
 */
public class TrafficEvent2 implements Serializable {
}
