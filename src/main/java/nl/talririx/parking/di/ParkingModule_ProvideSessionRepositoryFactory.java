/*
 * Builds a SessionRepository from four dependencies: the API service, the SessionDao, the
 * ParkingDatabase and the SessionDetailsDao. get() resolves each through its own provider and
 * passes them to the static provideSessionRepository, which delegates to ParkingModule.INSTANCE
 * and rejects null. The DAO inputs are themselves the outputs of the SessionDao and
 * SessionDetailsDao factories when the graph wires them that way.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;


import nl.talririx.parking.data.api.ParkingApiService;
import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.session.dao.SessionDao;
import nl.talririx.parking.data.database.session.dao.SessionDetailsDao;
import nl.talririx.parking.domain.repository.session.SessionRepository;

public final class ParkingModule_ProvideSessionRepositoryFactory implements dagger.internal.Provider {
  private final Provider<ParkingApiService> apiProvider;

  private final Provider<SessionDao> daoProvider;

  private final Provider<ParkingDatabase> dbProvider;

  private final Provider<SessionDetailsDao> sessionDetailsDaoProvider;

  /**
   * Parameter order here, in create and in provideSessionRepository must stay the same (api, dao,
   * db, sessionDetailsDao); the three SessionDao, ParkingDatabase and SessionDetailsDao slots have
   * distinct types, but reordering would still break callers that pass providers positionally.
   */
  public ParkingModule_ProvideSessionRepositoryFactory(Provider<ParkingApiService> apiProvider,
      Provider<SessionDao> daoProvider, Provider<ParkingDatabase> dbProvider,
      Provider<SessionDetailsDao> sessionDetailsDaoProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.dbProvider = dbProvider;
    this.sessionDetailsDaoProvider = sessionDetailsDaoProvider;
  }

  @Override
  public SessionRepository get() {
    // Java evaluates the arguments left to right, so the providers are resolved in the order api,
    // dao, db, sessionDetailsDao; if one throws, the later ones are never asked. No repository is
    // stored, so each call builds through the module again.
    return provideSessionRepository(apiProvider.get(), daoProvider.get(), dbProvider.get(), sessionDetailsDaoProvider.get());
  }

  public static ParkingModule_ProvideSessionRepositoryFactory create(
      Provider<ParkingApiService> apiProvider, Provider<SessionDao> daoProvider,
      Provider<ParkingDatabase> dbProvider, Provider<SessionDetailsDao> sessionDetailsDaoProvider) {
    return new ParkingModule_ProvideSessionRepositoryFactory(apiProvider, daoProvider, dbProvider, sessionDetailsDaoProvider);
  }

  public static SessionRepository provideSessionRepository(ParkingApiService api, SessionDao dao,
      ParkingDatabase db, SessionDetailsDao sessionDetailsDao) {
    SessionRepository repository = ParkingModule.INSTANCE.provideSessionRepository(api, dao, db, sessionDetailsDao);
    // Throws NullPointerException if the module returns null, so get() never yields a null
    // SessionRepository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
