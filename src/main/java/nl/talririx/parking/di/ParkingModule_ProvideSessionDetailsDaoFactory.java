/*
 * Supplies a SessionDetailsDao: get() resolves a ParkingDatabase through the injected provider and
 * hands it to the static provideSessionDetailsDao, which asks ParkingModule.INSTANCE for the DAO.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;


import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.session.dao.SessionDetailsDao;

public final class ParkingModule_ProvideSessionDetailsDaoFactory implements dagger.internal.Provider {
  private final Provider<ParkingDatabase> databaseProvider;

  public ParkingModule_ProvideSessionDetailsDaoFactory(Provider<ParkingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Nothing is cached here; every call resolves the database and goes through the module method
   * again.
   */
  @Override
  public SessionDetailsDao get() {
    return provideSessionDetailsDao(databaseProvider.get());
  }

  public static ParkingModule_ProvideSessionDetailsDaoFactory create(
      Provider<ParkingDatabase> databaseProvider) {
    return new ParkingModule_ProvideSessionDetailsDaoFactory(databaseProvider);
  }

  public static SessionDetailsDao provideSessionDetailsDao(ParkingDatabase database) {
    SessionDetailsDao dao = ParkingModule.INSTANCE.provideSessionDetailsDao(database);
    // Throws NullPointerException if the module returns null, keeping a null SessionDetailsDao out
    // of the session repository and other dependents.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
