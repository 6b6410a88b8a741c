/*
 * Supplies a NorsavexSessionDao to the dependency graph: get() pulls a ParkingDatabase from the
 * injected provider and passes it to the static provideNorsavexSessionDao, which delegates to the
 * shared ParkingModule.INSTANCE and rejects a null result.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;


import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.session.dao.NorsavexSessionDao;

public final class ParkingModule_ProvideNorsavexSessionDaoFactory implements dagger.internal.Provider {
  private final Provider<ParkingDatabase> databaseProvider;

  public ParkingModule_ProvideNorsavexSessionDaoFactory(Provider<ParkingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Re-resolves the database on every call, and no NorsavexSessionDao is cached in this factory.
   */
  @Override
  public NorsavexSessionDao get() {
    return provideNorsavexSessionDao(databaseProvider.get());
  }

  public static ParkingModule_ProvideNorsavexSessionDaoFactory create(
      Provider<ParkingDatabase> databaseProvider) {
    return new ParkingModule_ProvideNorsavexSessionDaoFactory(databaseProvider);
  }

  public static NorsavexSessionDao provideNorsavexSessionDao(ParkingDatabase database) {
    NorsavexSessionDao dao = ParkingModule.INSTANCE.provideNorsavexSessionDao(database);
    // Throws NullPointerException if the module method returned null, so get() and direct static
    // callers never receive a null DAO.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
