/*
 * Builds a LicensePlateRepository for Dagger from a LicensePlateDao and a ParkingApiService. get
 * resolves both from their providers and passes them, DAO first, to
 * ParkingModule.INSTANCE.provideLicensePlateRepository.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.talririx.parking.data.api.ParkingApiService;
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao;
import nl.talririx.parking.domain.repository.license_plate.LicensePlateRepository;

public final class ParkingModule_ProvideLicensePlateRepositoryFactory implements Factory {
  private final Provider<LicensePlateDao> daoProvider;

  private final Provider<ParkingApiService> apiProvider;

  public ParkingModule_ProvideLicensePlateRepositoryFactory(Provider<LicensePlateDao> daoProvider,
      Provider<ParkingApiService> apiProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LicensePlateRepository get() {
    // The DAO provider is queried before the API provider; if it throws, the API service is never
    // requested.
    return provideLicensePlateRepository(daoProvider.get(), apiProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same arguments.
   */
  public static ParkingModule_ProvideLicensePlateRepositoryFactory create(
      Provider<LicensePlateDao> daoProvider, Provider<ParkingApiService> apiProvider) {
    return new ParkingModule_ProvideLicensePlateRepositoryFactory(daoProvider, apiProvider);
  }

  public static LicensePlateRepository provideLicensePlateRepository(LicensePlateDao dao,
      ParkingApiService api) {
    LicensePlateRepository repository = ParkingModule.INSTANCE.provideLicensePlateRepository(dao, api);
    // Null from the module becomes a NullPointerException here instead of an injected null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
