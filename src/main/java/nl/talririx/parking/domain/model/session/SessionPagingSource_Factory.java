/*
 * Supplies SessionPagingSource objects for injection: get() reads an API service and a start
 * DateTime from their providers and passes them to newInstance, which calls the constructor;
 * create only wraps this class's constructor.
 */
package nl.talririx.parking.domain.model.session;

import dagger.internal.Provider;

import nl.talririx.parking.data.api.ParkingApiService;

import org.joda.time.DateTime;

public final class SessionPagingSource_Factory implements Provider {
  private final javax.inject.Provider<ParkingApiService> apiProvider;

  /**
   * Held as a provider rather than a DateTime, so get() reads the start time again for each
   * SessionPagingSource it builds.
   */
  private final javax.inject.Provider<DateTime> startingAtProvider;

  public SessionPagingSource_Factory(javax.inject.Provider<ParkingApiService> apiProvider,
      javax.inject.Provider<DateTime> startingAtProvider) {
    this.apiProvider = apiProvider;
    this.startingAtProvider = startingAtProvider;
  }

  @Override
  public SessionPagingSource get() {
    return newInstance(apiProvider.get(), startingAtProvider.get());
  }

  public static SessionPagingSource_Factory create(
      javax.inject.Provider<ParkingApiService> apiProvider,
      javax.inject.Provider<DateTime> startingAtProvider) {
    return new SessionPagingSource_Factory(apiProvider, startingAtProvider);
  }

  /**
   * Builds directly from given values with no provider lookup.
   */
  public static SessionPagingSource newInstance(ParkingApiService api, DateTime startingAt) {
    return new SessionPagingSource(api, startingAt);
  }
}
