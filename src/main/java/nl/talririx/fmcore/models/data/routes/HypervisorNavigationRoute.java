/*
 * Wraps a HypervisorRoute as a NavigationRoute, copying its id, distance and travel time into the
 * base class at construction. It can also keep a Mapbox DirectionsRoute alongside. Parceling is
 * delegated entirely to NavigationRoute, and this class writes nothing for the mapboxRoute field.
 */
package nl.talririx.fmcore.models.data.routes;

import android.os.Parcel;
import android.os.Parcelable;

import com.landeto.hypervisor_core.models.data.HypervisorRoute;
import com.mapbox.api.directions.v5.models.DirectionsRoute;

import kotlin.NotImplementedError;

import nl.talririx.fmcore.data.routes.NavigationRoute;

public final class HypervisorNavigationRoute extends NavigationRoute<HypervisorRoute> {

  public static final CREATOR CREATOR = new CREATOR();
  /**
   * Set only through setMapboxRoute, never by either constructor. It stays null until then.
   */
  private DirectionsRoute mapboxRoute;

  public HypervisorNavigationRoute(HypervisorRoute hypervisorRoute) {
    super();

    this.setNativeRoute(hypervisorRoute);
    // The id is the wrapped route's toString text.
    this.setId(hypervisorRoute.toString());
    // The long casts drop any fractional part, so 1234.9 becomes 1234.
    this.setDistanceInMeters((long) hypervisorRoute.getTotalDistance());
    this.setDurationInSeconds((long) hypervisorRoute.getTotalTravelTime());
  }

  /**
   * Used by CREATOR; the base class restores its own fields from the parcel.
   */
  public HypervisorNavigationRoute(Parcel parcel) {
    super(parcel);
  }

  @Override
  public boolean containsCarModality() {
    // Throws NotImplementedError on every call.
    throw new NotImplementedError();
  }

  public static final class CREATOR implements Parcelable.Creator<HypervisorNavigationRoute> {

    /**
     * The private constructor leaves the static CREATOR field as the only instance used for
     * unparceling.
     */
    private CREATOR() {}

    @Override
    public HypervisorNavigationRoute createFromParcel(Parcel parcel) {
      return new HypervisorNavigationRoute(parcel);
    }

    @Override
    public HypervisorNavigationRoute[] newArray(int size) {
      return new HypervisorNavigationRoute[size];
    }

  }

  public DirectionsRoute getMapboxRoute() {
    return mapboxRoute;
  }

  public void setMapboxRoute(DirectionsRoute mapboxRoute) {
    this.mapboxRoute = mapboxRoute;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }
}
