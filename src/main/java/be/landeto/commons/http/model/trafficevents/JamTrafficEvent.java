/*
 * Jam event whose fields Gson maps from short keys; the three travel-time values are longs, speed
 * an int.
 */
package be.landeto.commons.http.model.trafficevents;

import com.google.gson.annotations.SerializedName;

public class JamTrafficEvent extends TrafficEvent {

	/**
	 * Fixed serialVersionUID keeps Java serialization compatibility checks stable.
	 */
	private static final long	serialVersionUID	= -5099869853815461391L;

	/**
	 * Holds the JSON "__type" tag as a plain string.
	 */
	@SerializedName("__type")
	public String				Type;

	@SerializedName("S")
	public int					Speed;

	@SerializedName("EVO")
	public String				Evolution;

	@SerializedName("O")
	public long					OptimalTravelTime;

	@SerializedName("A")
	public long					ActualTravelTime;

	@SerializedName("DL")
	public long					Delay;
}
