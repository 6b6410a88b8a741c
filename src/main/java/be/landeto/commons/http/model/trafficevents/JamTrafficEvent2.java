/*
 * Same jam fields and JSON keys as JamTrafficEvent, but under TrafficEvent2 and without a
 * serialVersionUID.
 */
package be.landeto.commons.http.model.trafficevents;

import com.google.gson.annotations.SerializedName;

public class JamTrafficEvent2 extends TrafficEvent2 {

	@SerializedName("__type")
	public String	Type;

	@SerializedName("S")
	public int		Speed;

	@SerializedName("EVO")
	public String	Evolution;

	@SerializedName("O")
	public long		OptimalTravelTime;

	@SerializedName("A")
	public long		ActualTravelTime;

	/**
	 * Read as sent; not computed from the two travel times here.
	 */
	@SerializedName("DL")
	public long		Delay;
}
