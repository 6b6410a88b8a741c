package be.landeto.commons.http.model.traveltimes;

import java.io.Serializable;

/**
 * The travel time request a route start carries (Gson, under "RQ").
 */
public class PersonalTravelTimeWithModalityRequest implements Serializable {
}
