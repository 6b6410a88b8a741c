/*
 * Builds DefaultScheduledNotificationsRepository for Dagger from two data sources, a target
 * validator and a coroutine dispatcher. The constructor and create only store providers. get
 * resolves all four providers on each call and forwards them to newInstance in constructor order.
 * Both data sources share the type ScheduledNotificationsDataSource, so their position is the only
 * thing that tells the local source from the hard-coded one.
 */
package nl.talririx.local_notifications.repository;

import dagger.internal.Factory;

import nl.talririx.local_notifications.data.source.ScheduledNotificationsDataSource;
import nl.talririx.local_notifications.helper.validator.ScheduledNotificationTargetValidator;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultScheduledNotificationsRepository_Factory implements Factory {
    private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;
    private final javax.inject.Provider<ScheduledNotificationsDataSource> hardCodedDataSourceProvider;
    private final javax.inject.Provider<ScheduledNotificationsDataSource> localDataSourceProvider;
    private final javax.inject.Provider<ScheduledNotificationTargetValidator> targetValidatorProvider;

    /**
     * Parameter order, not field order, decides the mapping: create(a, b, c, d) stores a as the
     * local source, b as the hard-coded source, c as the validator and d as the dispatcher.
     * Swapping a and b still compiles, and the repository would then use each source in the
     * other's role.
     */
    public DefaultScheduledNotificationsRepository_Factory(javax.inject.Provider<ScheduledNotificationsDataSource> provider, javax.inject.Provider<ScheduledNotificationsDataSource> provider2, javax.inject.Provider<ScheduledNotificationTargetValidator> provider3, javax.inject.Provider<CoroutineDispatcher> provider4) {
        this.localDataSourceProvider = provider;
        this.hardCodedDataSourceProvider = provider2;
        this.targetValidatorProvider = provider3;
        this.dispatcherProvider = provider4;
    }

    public static DefaultScheduledNotificationsRepository_Factory create(javax.inject.Provider<ScheduledNotificationsDataSource> provider, javax.inject.Provider<ScheduledNotificationsDataSource> provider2, javax.inject.Provider<ScheduledNotificationTargetValidator> provider3, javax.inject.Provider<CoroutineDispatcher> provider4) {
        return new DefaultScheduledNotificationsRepository_Factory(provider, provider2, provider3, provider4);
    }

    public static DefaultScheduledNotificationsRepository newInstance(ScheduledNotificationsDataSource scheduledNotificationsDataSource, ScheduledNotificationsDataSource scheduledNotificationsDataSource2, ScheduledNotificationTargetValidator scheduledNotificationTargetValidator, CoroutineDispatcher dispatcher) {
        return new DefaultScheduledNotificationsRepository(scheduledNotificationsDataSource, scheduledNotificationsDataSource2, scheduledNotificationTargetValidator, dispatcher);
    }

    @Override
    public DefaultScheduledNotificationsRepository get() {
        // The local source is resolved and passed before the hard-coded one, matching the first
        // two newInstance parameters.
        return newInstance(this.localDataSourceProvider.get(), this.hardCodedDataSourceProvider.get(), this.targetValidatorProvider.get(), this.dispatcherProvider.get());
    }
}
