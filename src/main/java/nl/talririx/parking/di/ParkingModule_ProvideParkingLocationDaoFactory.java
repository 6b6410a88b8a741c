/*
 * Supplies a LocationDao: get() resolves a ParkingDatabase through the injected provider and hands
 * it to the static provideParkingLocationDao, which asks ParkingModule.INSTANCE for the DAO.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;


import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.location.location.LocationDao;

public final class ParkingModule_ProvideParkingLocationDaoFactory implements dagger.internal.Provider {
  private final Provider<ParkingDatabase> databaseProvider;

  public ParkingModule_ProvideParkingLocationDaoFactory(
      Provider<ParkingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocationDao get() {
    return provideParkingLocationDao(databaseProvider.get());
  }

  public static ParkingModule_ProvideParkingLocationDaoFactory create(
      Provider<ParkingDatabase> databaseProvider) {
    return new ParkingModule_ProvideParkingLocationDaoFactory(databaseProvider);
  }

  /**
   * Usable without a factory instance when a database is already at hand; the null check throws
   * NullPointerException instead of letting a null LocationDao into the graph.
   */
  public static LocationDao provideParkingLocationDao(ParkingDatabase database) {
    LocationDao dao = ParkingModule.INSTANCE.provideParkingLocationDao(database);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
