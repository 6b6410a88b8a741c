/*
 * Supplies a ScheduledNotificationsDao to Dagger straight from a Context via DatabaseModule's
 * INSTANCE, rather than from a database binding. Each get call reads the context provider and
 * calls the module again. The static method fails fast through Dagger's Preconditions when the
 * module returns null.
 */
package nl.talririx.local_notifications.di;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import nl.talririx.local_notifications.data.local.dao.ScheduledNotificationsDao;

public final class DatabaseModule_ProvideScheduledNotificationsDaoFactory implements Factory {
    private final javax.inject.Provider<Context> contextProvider;

    public DatabaseModule_ProvideScheduledNotificationsDaoFactory(javax.inject.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static DatabaseModule_ProvideScheduledNotificationsDaoFactory create(javax.inject.Provider<Context> provider) {
        return new DatabaseModule_ProvideScheduledNotificationsDaoFactory(provider);
    }

    public static ScheduledNotificationsDao provideScheduledNotificationsDao(Context context) {
        ScheduledNotificationsDao dao = DatabaseModule.INSTANCE.provideScheduledNotificationsDao(context);
        // A null DAO throws here, before any data source can be built with it.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public ScheduledNotificationsDao get() {
        return provideScheduledNotificationsDao(this.contextProvider.get());
    }
}
