/*
 * Supplies a LicensePlateDao for Dagger: each get takes the ParkingDatabase from the stored
 * provider, and ParkingModule.INSTANCE derives the DAO from it.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao;

public final class ParkingModule_ProvideLicensePlateDaoFactory implements Factory {
  private final Provider<ParkingDatabase> databaseProvider;

  public ParkingModule_ProvideLicensePlateDaoFactory(Provider<ParkingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LicensePlateDao get() {
    // Nothing is cached here; every call resolves the database and asks the module again.
    return provideLicensePlateDao(databaseProvider.get());
  }

  public static ParkingModule_ProvideLicensePlateDaoFactory create(
      Provider<ParkingDatabase> databaseProvider) {
    return new ParkingModule_ProvideLicensePlateDaoFactory(databaseProvider);
  }

  public static LicensePlateDao provideLicensePlateDao(ParkingDatabase database) {
    LicensePlateDao dao = ParkingModule.INSTANCE.provideLicensePlateDao(database);
    // A null DAO from the module throws NullPointerException rather than being returned.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
