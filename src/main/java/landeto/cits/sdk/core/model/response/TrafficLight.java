/*
 * Builds a traffic-light lane event from org.json: the superclass parses the shared parts, then
 * this constructor copies when.start and requires signaledLane under what and trafficLight under
 * where. It throws JSONException if either is missing; the no-argument constructor leaves every
 * field null.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.LaneInfoBaseEvent;
import landeto.cits.sdk.core.model.response.generalObjects.SignaledLane;
import landeto.cits.sdk.core.model.response.generalObjects.TrafficLightInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficLight extends LaneInfoBaseEvent {
	public static final String TYPE = "TrafficLight";
	public SignaledLane signaledLane;
	public TrafficLightInfo trafficLightInfo;
	/** When the light's current phase started: the event's when.start (null when the event has no when). */
	public String start;

	@Override
	public String toString() {
		// start is left out of this string.
		return "TrafficLight{" +
				"signaledLane=" + signaledLane +
				", trafficLightInfo=" + trafficLightInfo +
				", metadata=" + metadata +
				'}';
	}

	public TrafficLight() {
	}

	public TrafficLight(JSONObject json) throws JSONException {
		super(json);
		// Must follow super(json), which is what sets when.
		this.start = this.when != null ? this.when.getStart() : null;
		// getJSONObject itself throws JSONException when what is absent, before has is reached.
		if (json.getJSONObject("what").has("signaledLane")) {
			this.signaledLane = new SignaledLane(json.getJSONObject("what").getJSONObject("signaledLane"));
		} else throw new JSONException("No signaled lane");

		// Checked only after signaledLane succeeds, so JSON missing both reports No signaled lane.
		if (json.getJSONObject("where").has("trafficLight")) {
			this.trafficLightInfo = new TrafficLightInfo(json.getJSONObject("where").getJSONObject("trafficLight"));
		} else throw new JSONException("No trafficLight");

	}
}
