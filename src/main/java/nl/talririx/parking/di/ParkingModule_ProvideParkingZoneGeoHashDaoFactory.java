/*
 * Supplies a ZoneGeoHashDao: get() resolves a ParkingDatabase through the injected provider, and
 * the static provideParkingZoneGeoHashDao obtains the DAO from ParkingModule.INSTANCE and refuses
 * null.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;


import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao;

public final class ParkingModule_ProvideParkingZoneGeoHashDaoFactory implements dagger.internal.Provider {
  private final Provider<ParkingDatabase> databaseProvider;

  public ParkingModule_ProvideParkingZoneGeoHashDaoFactory(
      Provider<ParkingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each call fetches the database anew from databaseProvider; no DAO is kept between calls.
   */
  @Override
  public ZoneGeoHashDao get() {
    return provideParkingZoneGeoHashDao(databaseProvider.get());
  }

  public static ParkingModule_ProvideParkingZoneGeoHashDaoFactory create(
      Provider<ParkingDatabase> databaseProvider) {
    return new ParkingModule_ProvideParkingZoneGeoHashDaoFactory(databaseProvider);
  }

  public static ZoneGeoHashDao provideParkingZoneGeoHashDao(ParkingDatabase database) {
    // The static form lets callers that already hold a database get the DAO without building a
    // factory; the same null check applies.
    ZoneGeoHashDao dao = ParkingModule.INSTANCE.provideParkingZoneGeoHashDao(database);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
