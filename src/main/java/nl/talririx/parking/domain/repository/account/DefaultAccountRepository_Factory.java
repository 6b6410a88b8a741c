/*
 * Supplies DefaultAccountRepository objects for injection: get() takes a ParkingApiService and a
 * ParkingAccountApi from their providers and passes both to newInstance, which calls the
 * constructor; create only wraps this class's constructor.
 */
package nl.talririx.parking.domain.repository.account;

import dagger.internal.Provider;

import nl.talririx.parking.data.api.ParkingAccountApi;
import nl.talririx.parking.data.api.ParkingApiService;

public final class DefaultAccountRepository_Factory implements Provider {
  private final javax.inject.Provider<ParkingApiService> apiProvider;

  private final javax.inject.Provider<ParkingAccountApi> accountApiProvider;

  public DefaultAccountRepository_Factory(javax.inject.Provider<ParkingApiService> apiProvider,
      javax.inject.Provider<ParkingAccountApi> accountApiProvider) {
    this.apiProvider = apiProvider;
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public DefaultAccountRepository get() {
    // Both providers are queried on every call, the general API first, and a new repository is
    // returned each time.
    return newInstance(apiProvider.get(), accountApiProvider.get());
  }

  public static DefaultAccountRepository_Factory create(
      javax.inject.Provider<ParkingApiService> apiProvider,
      javax.inject.Provider<ParkingAccountApi> accountApiProvider) {
    return new DefaultAccountRepository_Factory(apiProvider, accountApiProvider);
  }

  /**
   * Argument order must match the constructor: general API service first, account API second.
   */
  public static DefaultAccountRepository newInstance(ParkingApiService api,
      ParkingAccountApi accountApi) {
    return new DefaultAccountRepository(api, accountApi);
  }
}
