/*
 * Supplies DefaultLicensePlateRepository objects for injection: get() takes a LicensePlateDao and
 * a ParkingApiService from their providers and passes them to newInstance, which calls the
 * constructor; create only wraps this class's constructor.
 */
package nl.talririx.parking.domain.repository.license_plate;

import dagger.internal.Provider;

import nl.talririx.parking.data.api.ParkingApiService;
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao;

public final class DefaultLicensePlateRepository_Factory implements Provider {
  /**
   * Supplies the LicensePlateDao; it comes first in every parameter list in this class.
   */
  private final javax.inject.Provider<LicensePlateDao> daoProvider;

  private final javax.inject.Provider<ParkingApiService> apiProvider;

  public DefaultLicensePlateRepository_Factory(javax.inject.Provider<LicensePlateDao> daoProvider,
      javax.inject.Provider<ParkingApiService> apiProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DefaultLicensePlateRepository get() {
    // The DAO provider is queried before the API provider, and each call yields a new repository.
    return newInstance(daoProvider.get(), apiProvider.get());
  }

  public static DefaultLicensePlateRepository_Factory create(
      javax.inject.Provider<LicensePlateDao> daoProvider,
      javax.inject.Provider<ParkingApiService> apiProvider) {
    return new DefaultLicensePlateRepository_Factory(daoProvider, apiProvider);
  }

  /**
   * Builds from given values, with the DAO first and the API service second.
   */
  public static DefaultLicensePlateRepository newInstance(LicensePlateDao dao,
      ParkingApiService api) {
    return new DefaultLicensePlateRepository(dao, api);
  }
}
