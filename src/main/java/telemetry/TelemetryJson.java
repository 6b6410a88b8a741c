/*
 * Builds the JSON text for a trip upload in one static pass: a meta object from the trip's
 * TripMeta, a device object from Build values, and an observations array with one object per
 * Observation in list order. Each observation nests its accelerometer and gyroscope samples,
 * produced by samplesToJson, and a location object. Decimals are rounded half-up to fixed scales
 * through BigDecimal. The finished tree is stringified and then stripped of every backslash before
 * being returned.
 */
package telemetry;

import android.location.Location;
import android.os.Build;

import trip.Observation;
import trip.TripMeta;
import trip.TripUpload;

import sensor.SensorSample;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* Serialization helpers: convert trip uploads into JSON */
public final class TelemetryJson {
    public static String toJson(TripUpload tripUpload) throws JSONException {
        JSONObject rootJson = new JSONObject();

        {
            TripMeta tripMetaInfos = tripUpload.meta;

            JSONObject jsonObservation = new JSONObject();

            jsonObservation.put("fleetId", tripMetaInfos.fleetId);
            jsonObservation.put("tripId", tripMetaInfos.tripId);
            jsonObservation.put("hid", tripMetaInfos.hid);
            jsonObservation.put("country", tripMetaInfos.country);

            rootJson.put("meta", jsonObservation);
        }

        {
            JSONObject jsonDeviceObject = new JSONObject();
            // The model string is the brand and model joined by a single space.
            jsonDeviceObject.put("model", Build.BRAND + " " + Build.MODEL);
            jsonDeviceObject.put("sdk", "5.3.0");
            jsonDeviceObject.put("osVersion", Build.VERSION.RELEASE);

            rootJson.put("device", jsonDeviceObject);
        }

        {
            List<Observation> rawObservations = tripUpload.observations;

            JSONArray jsonObservationsArray = new JSONArray();

            for (int arrayIndex = 0; arrayIndex < rawObservations.size(); ++arrayIndex) {
                Observation oneObservation = rawObservations.get(arrayIndex);
                JSONObject jsonObservation = new JSONObject();

                jsonObservation.put("timeRecorded", oneObservation.timeRecorded);
                jsonObservation.put("counter", oneObservation.counter);
                // putOpt stores the key only when the value is non-null, so a null
                // inertialDataCounter leaves the key out rather than writing null.
                jsonObservation.putOpt("inertialDataCounter", oneObservation.inertialDataCounter);

                // new BigDecimal takes the float's exact binary value and setScale(2, HALF_UP)
                // then rounds it: 0.125f gives 0.13 and 1.5f gives 1.50. A NaN or infinite value
                // makes the constructor throw NumberFormatException.
                jsonObservation.put("speed", new BigDecimal(oneObservation.location.getSpeed()).setScale(2, RoundingMode.HALF_UP));

                // format accelerometer samples
                JSONArray accelerometerJsonArray = samplesToJson(oneObservation.accelerations);

                // format gyroscope samples
                JSONArray gyroscopeJsonArray = samplesToJson(oneObservation.rotations);

                // format location subobject
                Location location = oneObservation.location;
                JSONObject locationJsonObject = new JSONObject();

                // Heading keeps one decimal, latitude and longitude seven, and uncertainty two,
                // all rounded half-up the same way as speed.
                locationJsonObject.put("heading", new BigDecimal(location.getBearing()).setScale(1, RoundingMode.HALF_UP));

                locationJsonObject.put("latitude", new BigDecimal(location.getLatitude()).setScale(7, RoundingMode.HALF_UP));

                locationJsonObject.put("longitude", new BigDecimal(location.getLongitude()).setScale(7, RoundingMode.HALF_UP));

                locationJsonObject.put("locationUncertainty", new BigDecimal(location.getAccuracy()).setScale(2, RoundingMode.HALF_UP));

                // The fake flag is written only for mock-provider locations; real fixes omit the
                // key instead of sending false.
                if (location.isFromMockProvider()) {
                    locationJsonObject.putOpt("fake", true);
                }

                // format subobjects in observation

                jsonObservation.putOpt("accelerations", accelerometerJsonArray);
                // samplesToJson always returns an array, so putOpt never skips these two keys; an
                // observation with no samples gets an empty [] for each.
                jsonObservation.putOpt("rotations", gyroscopeJsonArray);
                jsonObservation.put("location", locationJsonObject);

                // append observation element to array
                jsonObservationsArray.put(jsonObservation);
            }

            rootJson.put("observations", jsonObservationsArray);
        }

        // The literal "\\\\" is the regex \\, which matches one backslash, so replaceAll drops
        // every backslash in the text: an escaped slash \/ comes out as /, and any other escape
        // sequence loses its backslash too.
        String stringifiedJson = rootJson.toString();

        // remove backslashes introduced by .toString()
        String cleanedJson = stringifiedJson.replaceAll("\\\\", "");
        return cleanedJson;
    }

    /**
     * Maps each sample, in list order, to an object holding its timeOffset and x, y, z rounded
     * half-up to six decimals; an empty list yields an empty array, and a null list throws
     * NullPointerException from the loop.
     */
    public static JSONArray samplesToJson(ArrayList<SensorSample> sensorSamples) throws JSONException {
        JSONArray jsonSamplesArray = new JSONArray();
        for (SensorSample oneSample : sensorSamples) {
            JSONObject jsonSample = new JSONObject();

            jsonSample.put("timeOffset", oneSample.timeOffset);
            jsonSample.put("x", new BigDecimal(oneSample.x).setScale(6, RoundingMode.HALF_UP));
            jsonSample.put("y", new BigDecimal(oneSample.y).setScale(6, RoundingMode.HALF_UP));
            jsonSample.put("z", new BigDecimal(oneSample.z).setScale(6, RoundingMode.HALF_UP));

            jsonSamplesArray.put(jsonSample);
        }
        return jsonSamplesArray;
    }
}
