/*
 * Builds DefaultSessionRepository objects for a dependency-injection graph. Four providers are
 * stored at construction, and each get() takes one value from each of them. It then hands them to
 * newInstance, which calls the repository constructor directly. create is the static entry point
 * for wiring in the providers.
 */
package nl.talririx.parking.domain.repository.session;

import javax.inject.Provider;


import nl.talririx.parking.data.api.ParkingApiService;
import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.session.dao.SessionDao;
import nl.talririx.parking.data.database.session.dao.SessionDetailsDao;

public final class DefaultSessionRepository_Factory implements dagger.internal.Provider {

    private final Provider<ParkingApiService> apiProvider;
    /**
     * The fields are declared in constructor-argument order, api, session DAO, database, details
     * DAO, which differs from the sibling factory where the database comes before the DAO.
     */
    private final Provider<SessionDao> daoProvider;
    private final Provider<ParkingDatabase> dbProvider;
    private final Provider<SessionDetailsDao> sessionDetailsDaoProvider;

    public DefaultSessionRepository_Factory(Provider<ParkingApiService> apiProvider, Provider<SessionDao> daoProvider, Provider<ParkingDatabase> dbProvider, Provider<SessionDetailsDao> sessionDetailsDaoProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.dbProvider = dbProvider;
        this.sessionDetailsDaoProvider = sessionDetailsDaoProvider;
    }

    @Override
    public DefaultSessionRepository get() {
        // The providers are read in the order the constructor expects, not the order of the create
        // parameters alone; swapping dao and db here would not compile, since their types differ.
        return newInstance(apiProvider.get(), daoProvider.get(), dbProvider.get(), sessionDetailsDaoProvider.get());
    }

    public static DefaultSessionRepository_Factory create(
            Provider<ParkingApiService> apiProvider,
            Provider<SessionDao> daoProvider,
            Provider<ParkingDatabase> dbProvider,
            Provider<SessionDetailsDao> sessionDetailsDaoProvider) {
        return new DefaultSessionRepository_Factory(apiProvider, daoProvider, dbProvider, sessionDetailsDaoProvider);
    }

    /**
     * This bypasses the providers, so a caller can build a repository from instances it already
     * has, for example in a test.
     */
    public static DefaultSessionRepository newInstance(ParkingApiService api, SessionDao dao, ParkingDatabase db, SessionDetailsDao sessionDetailsDao) {
        return new DefaultSessionRepository(api, dao, db, sessionDetailsDao);
    }
}
