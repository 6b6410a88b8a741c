/*
 * Adds a route code, read by Gson from key BTRC, to OvRoutePart.
 */
package be.landeto.commons.http.model.directions;

import com.google.gson.annotations.SerializedName;

public class BusTramRoutePart extends OvRoutePart {

	@SerializedName("BTRC")
	public String routeCode;

}
