/*
 * Supplies the ScheduledNotificationsDatabase to Dagger by passing a Context to DatabaseModule's
 * shared INSTANCE. get fetches the context on every call and goes through the static
 * provideDatabase. The factory itself holds no database, so any single-instance behavior has to
 * come from the module or from scoping.
 */
package nl.talririx.local_notifications.di;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import nl.talririx.local_notifications.data.local.database.ScheduledNotificationsDatabase;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory {
    private final javax.inject.Provider<Context> contextProvider;

    public DatabaseModule_ProvideDatabaseFactory(javax.inject.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static DatabaseModule_ProvideDatabaseFactory create(javax.inject.Provider<Context> provider) {
        return new DatabaseModule_ProvideDatabaseFactory(provider);
    }

    public static ScheduledNotificationsDatabase provideDatabase(Context context) {
        ScheduledNotificationsDatabase database = DatabaseModule.INSTANCE.provideDatabase(context);
        // Throws through Dagger's Preconditions if the module returned null, so a missing database
        // fails here instead of at first use.
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }

    @Override
    public ScheduledNotificationsDatabase get() {
        return provideDatabase(this.contextProvider.get());
    }
}
