/*
 * Represents a route whose remaining travel time is estimated from the device's current position.
 * It does this by scaling a stored full-trip duration by the share of straight-line distance still
 * ahead. Reading and writing the parcel are left to NavigationRoute, and two routes are equal when
 * their GPS paths match.
 */
package nl.talririx.fmcore.data.routes.google;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import app.util.GeoUtils;

import java.util.Objects;

import nl.talririx.fmcore.data.routes.NavigationRoute;

import tracking.CurrentLocation;

public final class GoogleRoute extends NavigationRoute<Object> {

  public static final Creator CREATOR = new Creator();
  /**
   * Full-trip duration stored by setDurationInSeconds. getDurationInSeconds returns a scaled share
   * of it, not this value.
   */
  public long durationInSeconds;

  public GoogleRoute(Parcel parcel) {
    super(parcel);
  }

  /**
   * Scales the total duration by the share of the distance that is still left
   * from the current location to the end of the route.
   */
  @Override public final long getDurationInSeconds() {
    // Reads the statically shared current location. With no fix the estimate is 0.
    Location location = CurrentLocation.location;

    if (location == null) return 0;

    LatLng localEndLatLng = this.getStartLocation();
    // Straight-line meters from the route start to the current location. A missing start counts as
    // 0.
    float upToCurrentDistance = localEndLatLng != null ? GeoUtils.toLocation(localEndLatLng).distanceTo(location) : 0;

    LatLng remainingEndLatLng = this.getEndLocation();
    float remainingDistance = remainingEndLatLng != null ? GeoUtils.toLocation(remainingEndLatLng).distanceTo(location) : 0;

    // Example: 3000 m from the start and 1000 m to go gives 1000/4000 = 0.25, so a 1200 s trip
    // returns 300 s. If both distances are 0 the ratio is NaN, and the long cast yields 0.
    float distanceRatioRemaining = remainingDistance / (upToCurrentDistance + remainingDistance);
    return (long) (durationInSeconds * distanceRatioRemaining);
  }

  @Override public final boolean containsCarModality() {
    return true;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override public boolean equals(Object obj) {
    // Null GPS paths are handled by Objects.equals, so two routes with null paths count as equal.
    return obj != null && obj instanceof GoogleRoute && Objects.equals(getGpsPath(), ((GoogleRoute) obj).getGpsPath());
  }

  @Override public int hashCode() {
    return super.hashCode();
  }

  @Override public void setDurationInSeconds(long durationInSeconds) {
    this.durationInSeconds = durationInSeconds;
  }

  /**
   * Rebuilds routes through the Parcel constructor, so the base class reads back what it wrote.
   */
  public static final class Creator implements Parcelable.Creator<GoogleRoute> {

    @Override
    public GoogleRoute createFromParcel(Parcel parcel) {
      return new GoogleRoute(parcel);
    }

    @Override public GoogleRoute[] newArray(int i) {
      return new GoogleRoute[i];
    }
  }
}
