/*
 * Supplies NorsavexSessionPagingSource objects for injection: get() reads the API service, then
 * the start time, from their providers and passes both to newInstance, which calls the constructor
 * directly; create only wraps this class's constructor.
 */
package nl.talririx.parking.domain.model.session;

import dagger.internal.Provider;

import nl.talririx.parking.data.api.ParkingApiService;

import org.joda.time.DateTime;

/**
 * Builds a NorsavexSessionPagingSource on each get(). startingAtProvider is read again per call, so
 * the start time is not fixed when this factory is created.
 */
public final class NorsavexSessionPagingSource_Factory implements Provider {
  private final javax.inject.Provider<ParkingApiService> apiProvider;

  private final javax.inject.Provider<DateTime> startingAtProvider;

  public NorsavexSessionPagingSource_Factory(javax.inject.Provider<ParkingApiService> apiProvider,
      javax.inject.Provider<DateTime> startingAtProvider) {
    this.apiProvider = apiProvider;
    this.startingAtProvider = startingAtProvider;
  }

  @Override
  public NorsavexSessionPagingSource get() {
    // Java evaluates the arguments left to right, so apiProvider is queried before
    // startingAtProvider on each call.
    return newInstance(apiProvider.get(), startingAtProvider.get());
  }

  public static NorsavexSessionPagingSource_Factory create(
      javax.inject.Provider<ParkingApiService> apiProvider,
      javax.inject.Provider<DateTime> startingAtProvider) {
    return new NorsavexSessionPagingSource_Factory(apiProvider, startingAtProvider);
  }

  /**
   * Takes ready values instead of providers, so a caller can pass a fixed DateTime and skip the
   * lookups that get() performs.
   */
  public static NorsavexSessionPagingSource newInstance(ParkingApiService api,
      DateTime startingAt) {
    return new NorsavexSessionPagingSource(api, startingAt);
  }
}
