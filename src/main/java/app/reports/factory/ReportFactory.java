/*
 * Builds GalbeZo and Incident report objects from a coordinate and a few caller values, filling
 * the remaining fields with fixed sample values. Each object gets a random five-character id and a
 * five-character geohash of its position; the two methods share no state.
 */
package app.reports.factory;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.UUID;

import location.LocationUtil;

import nl.talririx.fmcore.data.model.geohash.GeoHash;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.fmcore.data.model.reports.ReportAvoidanceInfo;
import nl.talririx.fmcore.data.model.reports.GalbeZo;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Creates speed trap and incident reports filled with fixed sample values.
 */
public final class ReportFactory {

  /**
   * Source value written into every GalbeZo built here.
   */
  public static final int DEFAULT_SOURCE = 0;

  static {
    ISODateTimeFormat.dateTime();
  }

  /**
   * Parameters feed other fields than their names say: maximumSpeed and minimumSpeed become
   * bearing1 and bearing2, name becomes the road, and duration becomes the hectometer value.
   */
  public static GalbeZo createGalbeZo(double latitude, double longitude, float maximumSpeed, float minimumSpeed, String name, Float duration, String type) {
    GalbeZo galbeZo = new GalbeZo();
    // Takes the first five characters of a random UUID, e.g. "3f2a9" from "3f2a9c1e-...". The
    // first hyphen sits at index 8, so the id is hex digits only.
    galbeZo.setId(UUID.randomUUID().toString().substring(0, 5));
    galbeZo.setLocation(Double.valueOf(latitude), Double.valueOf(longitude));
    // A five-character geohash is a cell of roughly 4.9 km by 4.9 km around the point.
    galbeZo.setGeoHash(GeoHash.withCharacterPrecision(latitude, longitude, 5));
    // User count, start time and last update time are fixed sample values.
    galbeZo.setUserCount(20);
    galbeZo.setSource(DEFAULT_SOURCE);
    galbeZo.setStartTime("00:00");
    galbeZo.setLastUpdateTime("00:00");
    galbeZo.setBearing1(maximumSpeed);
    galbeZo.setBearing2(minimumSpeed);
    galbeZo.setRoad(name);
    galbeZo.setCity("test place");
    galbeZo.setDirectionText("test direction");
    galbeZo.setType(type);
    galbeZo.setHectometer(duration);
    return galbeZo;
  }

  /**
   * Parameters map to fields as follows: directionStart to bearing1, directionEnd to country,
   * maximumSpeed to free text, minimumSpeed to avoidance info, name to rateable, duration to GPS
   * path, and geoHash to max speed.
   */
  public static Incident createIncident(double latitude, double longitude, float directionStart, IncidentType incidentType, Integer directionEnd, String maximumSpeed, ReportAvoidanceInfo minimumSpeed, Boolean name, List duration, Integer geoHash) {
    Incident incident = new Incident();
    incident.setId(UUID.randomUUID().toString().substring(0, 5));
    // Unlike GalbeZo, which takes the raw doubles, the location here is built through LocationUtil
    // from a LatLng.
    incident.setLocation(LocationUtil.toLocation(new LatLng(latitude, longitude)));
    incident.setGeoHash(GeoHash.withCharacterPrecision(latitude, longitude, 5));
    incident.setBearing1(directionStart);
    incident.setShouldSignal(true);
    // Stores the type's numeric incident code, not the enum itself.
    incident.setIncidentType(Integer.valueOf(incidentType.getIncidentCode()));
    incident.setCountry(directionEnd);
    incident.setRoad("test road");
    incident.setDirectionText("test direction");
    incident.setFreeText(maximumSpeed);
    incident.setRateable(name);
    incident.setGpsPath(duration);
    incident.setMaxSpeed(geoHash);
    // A null avoidance info leaves the Incident's own default in place.
    if (minimumSpeed != null) {
      incident.setReportAvoidanceInfo(minimumSpeed);
    }

    return incident;
  }
}
