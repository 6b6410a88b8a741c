/*
 * Supplies a ZoneDao: get() resolves a ParkingDatabase via the injected provider and passes it to
 * the static provideParkingZoneDao, which delegates to ParkingModule.INSTANCE.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;


import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.location.zone.ZoneDao;

public final class ParkingModule_ProvideParkingZoneDaoFactory implements dagger.internal.Provider {
  private final Provider<ParkingDatabase> databaseProvider;

  public ParkingModule_ProvideParkingZoneDaoFactory(Provider<ParkingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Nothing is cached in this factory; each call resolves the database and asks the module again.
   */
  @Override
  public ZoneDao get() {
    return provideParkingZoneDao(databaseProvider.get());
  }

  public static ParkingModule_ProvideParkingZoneDaoFactory create(
      Provider<ParkingDatabase> databaseProvider) {
    return new ParkingModule_ProvideParkingZoneDaoFactory(databaseProvider);
  }

  public static ZoneDao provideParkingZoneDao(ParkingDatabase database) {
    ZoneDao dao = ParkingModule.INSTANCE.provideParkingZoneDao(database);
    // Throws NullPointerException when the module returns null, so no null ZoneDao reaches
    // injection sites.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
