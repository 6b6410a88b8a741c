/*
 * Builds LocalScheduledNotificationsDataSource instances for Dagger from a provider of
 * ScheduledNotificationsDao. get pulls a DAO from the stored provider on each call and passes it
 * to newInstance. newInstance can also be called directly when a DAO is already in hand. Whether
 * two data sources share one DAO depends only on that provider.
 */
package nl.talririx.local_notifications.data.source.local;

import dagger.internal.Factory;

import nl.talririx.local_notifications.data.local.dao.ScheduledNotificationsDao;

public final class LocalScheduledNotificationsDataSource_Factory implements Factory {
    private final javax.inject.Provider<ScheduledNotificationsDao> scheduledNotificationsDaoProvider;

    public LocalScheduledNotificationsDataSource_Factory(javax.inject.Provider<ScheduledNotificationsDao> provider) {
        this.scheduledNotificationsDaoProvider = provider;
    }

    public static LocalScheduledNotificationsDataSource_Factory create(javax.inject.Provider<ScheduledNotificationsDao> provider) {
        return new LocalScheduledNotificationsDataSource_Factory(provider);
    }

    public static LocalScheduledNotificationsDataSource newInstance(ScheduledNotificationsDao scheduledNotificationsDao) {
        return new LocalScheduledNotificationsDataSource(scheduledNotificationsDao);
    }

    @Override
    public LocalScheduledNotificationsDataSource get() {
        return newInstance(this.scheduledNotificationsDaoProvider.get());
    }
}
