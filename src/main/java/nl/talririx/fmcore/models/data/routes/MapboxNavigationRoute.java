/*
 * Adapts a Mapbox DirectionsRoute into a NavigationRoute. It keeps the original as the native
 * route and copies its toString as id, plus its distance and duration, into the base class.
 * Parceling is handled entirely by NavigationRoute.
 */
package nl.talririx.fmcore.models.data.routes;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

import kotlin.NotImplementedError;

import nl.talririx.fmcore.data.routes.NavigationRoute;

public final class MapboxNavigationRoute extends NavigationRoute<DirectionsRoute> {

  public static final CREATOR CREATOR = new CREATOR();

  public MapboxNavigationRoute(DirectionsRoute directionsRoute) {
    super();

    this.setNativeRoute(directionsRoute);
    this.setId(directionsRoute.toString());
    // distance() and duration() are boxed Doubles, so a null value throws at doubleValue(). The
    // long casts drop fractions, so 845.7 m becomes 845.
    this.setDistanceInMeters((long) directionsRoute.distance().doubleValue());
    this.setDurationInSeconds((long) directionsRoute.duration().doubleValue());
  }

  /**
   * Used by CREATOR; the base class restores its fields from the parcel.
   */
  public MapboxNavigationRoute(Parcel parcel) {
    super(parcel);
  }

  @Override
  public boolean containsCarModality() {
    // Throws NotImplementedError on every call.
    throw new NotImplementedError();
  }

  public static final class CREATOR implements Parcelable.Creator<MapboxNavigationRoute> {

    /**
     * The private constructor leaves the static CREATOR field as the only instance.
     */
    private CREATOR() {}

    @Override
    public MapboxNavigationRoute createFromParcel(Parcel parcel) {
      return new MapboxNavigationRoute(parcel);
    }

    @Override
    public MapboxNavigationRoute[] newArray(int size) {
      return new MapboxNavigationRoute[size];
    }

  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }
}
