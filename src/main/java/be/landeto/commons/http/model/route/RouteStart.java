/*
 * Serializable wrapper holding one travel-time request, which Gson maps to and from key RQ.
 */
package be.landeto.commons.http.model.route;

import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithModalityRequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouteStart implements Serializable {

	@SerializedName("RQ")
	public PersonalTravelTimeWithModalityRequest requestObject;

	/**
	 * Leaves requestObject null; Gson can build through this and then set the field from RQ.
	 */
	public RouteStart()
	{
		
	}
	
	/**
	 * Stores the given request as is; null is accepted.
	 */
	public RouteStart(PersonalTravelTimeWithModalityRequest requestObject)
	{
		this.requestObject = requestObject;
	}

	public PersonalTravelTimeWithModalityRequest getRequestObject() {
		return requestObject;
	}

	public void setRequestObject(
			PersonalTravelTimeWithModalityRequest requestObject) {
		this.requestObject = requestObject;
	}
}
