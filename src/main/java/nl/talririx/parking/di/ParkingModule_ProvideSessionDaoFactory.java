/*
 * Supplies a SessionDao: get() resolves a ParkingDatabase via the injected provider and passes it
 * to the static provideSessionDao, which delegates to ParkingModule.INSTANCE.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;


import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.session.dao.SessionDao;

public final class ParkingModule_ProvideSessionDaoFactory implements dagger.internal.Provider {
  private final Provider<ParkingDatabase> databaseProvider;

  public ParkingModule_ProvideSessionDaoFactory(Provider<ParkingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each call resolves the database again; this factory holds no DAO.
   */
  @Override
  public SessionDao get() {
    return provideSessionDao(databaseProvider.get());
  }

  public static ParkingModule_ProvideSessionDaoFactory create(
      Provider<ParkingDatabase> databaseProvider) {
    return new ParkingModule_ProvideSessionDaoFactory(databaseProvider);
  }

  public static SessionDao provideSessionDao(ParkingDatabase database) {
    SessionDao dao = ParkingModule.INSTANCE.provideSessionDao(database);
    // Throws NullPointerException when the module returns null, so consumers such as the session
    // repository factory never get a null SessionDao.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
