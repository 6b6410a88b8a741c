/*
 * Builds a LocationRepository for Dagger from the ParkingApiService and three location DAOs for
 * zones, locations and zone geohashes. The four providers stay unresolved until get, which draws
 * one instance from each and hands them to ParkingModule.INSTANCE.provideLocationRepository. The
 * static method makes the same call for instances the caller already has.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.talririx.parking.data.api.ParkingApiService;
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao;
import nl.talririx.parking.data.database.location.location.LocationDao;
import nl.talririx.parking.data.database.location.zone.ZoneDao;
import nl.talririx.parking.domain.repository.location.LocationRepository;

public final class ParkingModule_ProvideLocationRepositoryFactory implements Factory {
  private final Provider<ParkingApiService> apiProvider;

  private final Provider<ZoneDao> zoneDaoProvider;

  private final Provider<LocationDao> locationDaoProvider;

  /**
   * Each field keeps the Provider, not the value, so the binding behind it decides whether
   * instances repeat across calls.
   */
  private final Provider<ZoneGeoHashDao> geoHashDaoProvider;

  public ParkingModule_ProvideLocationRepositoryFactory(Provider<ParkingApiService> apiProvider,
      Provider<ZoneDao> zoneDaoProvider, Provider<LocationDao> locationDaoProvider,
      Provider<ZoneGeoHashDao> geoHashDaoProvider) {
    this.apiProvider = apiProvider;
    this.zoneDaoProvider = zoneDaoProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.geoHashDaoProvider = geoHashDaoProvider;
  }

  @Override
  public LocationRepository get() {
    // Arguments are evaluated left to right, so on every call the API provider is queried first
    // and the geohash DAO provider last.
    return provideLocationRepository(apiProvider.get(), zoneDaoProvider.get(), locationDaoProvider.get(), geoHashDaoProvider.get());
  }

  public static ParkingModule_ProvideLocationRepositoryFactory create(
      Provider<ParkingApiService> apiProvider, Provider<ZoneDao> zoneDaoProvider,
      Provider<LocationDao> locationDaoProvider, Provider<ZoneGeoHashDao> geoHashDaoProvider) {
    return new ParkingModule_ProvideLocationRepositoryFactory(apiProvider, zoneDaoProvider, locationDaoProvider, geoHashDaoProvider);
  }

  public static LocationRepository provideLocationRepository(ParkingApiService api, ZoneDao zoneDao,
      LocationDao locationDao, ZoneGeoHashDao geoHashDao) {
    LocationRepository repository = ParkingModule.INSTANCE.provideLocationRepository(api, zoneDao, locationDao, geoHashDao);
    // Rejects a null repository from the module with NullPointerException.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
