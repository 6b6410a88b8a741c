/*
 * Supplies DefaultLocationRepository objects for injection: the factory holds providers for the
 * API service and three location DAOs (zones, locations and zone geohashes). get() reads all four
 * and passes them to newInstance, which calls the repository constructor, and create only wraps
 * this class's constructor.
 */
package nl.talririx.parking.domain.repository.location;

import dagger.internal.Provider;

import nl.talririx.parking.data.api.ParkingApiService;
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao;
import nl.talririx.parking.data.database.location.location.LocationDao;
import nl.talririx.parking.data.database.location.zone.ZoneDao;

public final class DefaultLocationRepository_Factory implements Provider {
  private final javax.inject.Provider<ParkingApiService> apiProvider;

  private final javax.inject.Provider<ZoneDao> zoneDaoProvider;

  private final javax.inject.Provider<LocationDao> locationDaoProvider;

  /**
   * Supplies the ZoneGeoHashDao; the name is shortened to geoHashDao in the other parameter lists.
   */
  private final javax.inject.Provider<ZoneGeoHashDao> geoHashDaoProvider;

  public DefaultLocationRepository_Factory(javax.inject.Provider<ParkingApiService> apiProvider,
      javax.inject.Provider<ZoneDao> zoneDaoProvider,
      javax.inject.Provider<LocationDao> locationDaoProvider,
      javax.inject.Provider<ZoneGeoHashDao> geoHashDaoProvider) {
    this.apiProvider = apiProvider;
    this.zoneDaoProvider = zoneDaoProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.geoHashDaoProvider = geoHashDaoProvider;
  }

  @Override
  public DefaultLocationRepository get() {
    // All four providers are asked on every call, from the API service through the geohash DAO,
    // and a fresh repository is returned each time.
    return newInstance(apiProvider.get(), zoneDaoProvider.get(), locationDaoProvider.get(), geoHashDaoProvider.get());
  }

  public static DefaultLocationRepository_Factory create(
      javax.inject.Provider<ParkingApiService> apiProvider,
      javax.inject.Provider<ZoneDao> zoneDaoProvider,
      javax.inject.Provider<LocationDao> locationDaoProvider,
      javax.inject.Provider<ZoneGeoHashDao> geoHashDaoProvider) {
    // Arguments are forwarded in the same order as the fields above; the constructor stores them
    // without checking them.
    return new DefaultLocationRepository_Factory(apiProvider, zoneDaoProvider, locationDaoProvider, geoHashDaoProvider);
  }

  public static DefaultLocationRepository newInstance(ParkingApiService api, ZoneDao zoneDao,
      LocationDao locationDao, ZoneGeoHashDao geoHashDao) {
    // Builds directly from the four given values, in the order API service, zone DAO, location
    // DAO, geohash DAO.
    return new DefaultLocationRepository(api, zoneDao, locationDao, geoHashDao);
  }
}
