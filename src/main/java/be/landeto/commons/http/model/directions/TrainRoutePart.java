/*
 * Adds train number and type strings, Gson keys TRN and TRT, to OvRoutePart.
 */
package be.landeto.commons.http.model.directions;

import com.google.gson.annotations.SerializedName;

public class TrainRoutePart extends OvRoutePart {

	@SerializedName("TRN")
	public String trainNumber;

	@SerializedName("TRT")
	public String trainType;
}
