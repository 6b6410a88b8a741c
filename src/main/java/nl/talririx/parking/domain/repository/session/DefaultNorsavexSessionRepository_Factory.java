/*
 * Builds DefaultNorsavexSessionRepository objects for a dependency-injection graph. The factory
 * keeps three providers, and each get() takes one value from each, in the order api, database,
 * DAO. It passes them to newInstance, which runs the repository constructor. create is the static
 * way to wire in the providers, and newInstance can also be called directly with dependencies
 * already built.
 */
package nl.talririx.parking.domain.repository.session;

import javax.inject.Provider;


import nl.talririx.parking.data.api.ParkingApiService;
import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.session.dao.NorsavexSessionDao;

public final class DefaultNorsavexSessionRepository_Factory implements dagger.internal.Provider {

    private final Provider<ParkingApiService> apiProvider;
    private final Provider<ParkingDatabase> dbProvider;
    private final Provider<NorsavexSessionDao> daoProvider;

    public DefaultNorsavexSessionRepository_Factory(Provider<ParkingApiService> apiProvider, Provider<ParkingDatabase> dbProvider, Provider<NorsavexSessionDao> daoProvider) {
        this.apiProvider = apiProvider;
        this.dbProvider = dbProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public DefaultNorsavexSessionRepository get() {
        // Every call builds a new repository, but the providers are asked again each time, so
        // whether the repositories share a database or DAO depends on how those providers are
        // scoped.
        return newInstance(apiProvider.get(), dbProvider.get(), daoProvider.get());
    }

    public static DefaultNorsavexSessionRepository_Factory create(
            Provider<ParkingApiService> apiProvider,
            Provider<ParkingDatabase> dbProvider,
            Provider<NorsavexSessionDao> daoProvider) {
        return new DefaultNorsavexSessionRepository_Factory(apiProvider, dbProvider, daoProvider);
    }

    /**
     * The parameter order must match the repository constructor, because the three dependencies
     * have different types and are passed straight through.
     */
    public static DefaultNorsavexSessionRepository newInstance(ParkingApiService api, ParkingDatabase db, NorsavexSessionDao dao) {
        return new DefaultNorsavexSessionRepository(api, db, dao);
    }
}
