/*
 * Route part holding traffic events that Gson fills from key TE; the getter returns that field as
 * is, null if TE was absent.
 */
package be.landeto.commons.http.model.directions;

import be.landeto.commons.http.model.trafficevents.TrafficEvent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarRoutepart extends RoutePart {

	@SerializedName("TE")
	public List<TrafficEvent> trafficEvents;

	public List<TrafficEvent> getTrafficEvents() {

		return trafficEvents;
	}

}
