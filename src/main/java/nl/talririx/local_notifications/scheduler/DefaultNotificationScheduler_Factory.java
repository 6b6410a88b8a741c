/*
 * Builds DefaultNotificationScheduler for Dagger from five providers: a Context, a
 * CurrentDateProvider, a ScheduledNotificationsRepository, an AlarmManager and a
 * PendingIntentProvider. get resolves each provider on every call and passes the results to
 * newInstance in that order, which mirrors the scheduler's constructor. newInstance also lets
 * callers that already hold these dependencies build a scheduler without any providers.
 */
package nl.talririx.local_notifications.scheduler;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import nl.talririx.local_notifications.provider.CurrentDateProvider;
import nl.talririx.local_notifications.provider.PendingIntentProvider;
import nl.talririx.local_notifications.repository.ScheduledNotificationsRepository;

public final class DefaultNotificationScheduler_Factory implements Factory {
    private final javax.inject.Provider<AlarmManager> alarmManagerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<CurrentDateProvider> dateProvider;
    private final javax.inject.Provider<PendingIntentProvider> pendingIntentProvider;
    private final javax.inject.Provider<ScheduledNotificationsRepository> scheduledNotificationsRepositoryProvider;

    /**
     * The fields are declared in a different order from the parameters; create and get rely on the
     * parameter order. Each provider has a distinct type, so a misplaced argument fails to compile
     * instead of silently swapping roles.
     */
    public DefaultNotificationScheduler_Factory(javax.inject.Provider<Context> provider, javax.inject.Provider<CurrentDateProvider> provider2, javax.inject.Provider<ScheduledNotificationsRepository> provider3, javax.inject.Provider<AlarmManager> provider4, javax.inject.Provider<PendingIntentProvider> provider5) {
        this.contextProvider = provider;
        this.dateProvider = provider2;
        this.scheduledNotificationsRepositoryProvider = provider3;
        this.alarmManagerProvider = provider4;
        this.pendingIntentProvider = provider5;
    }

    public static DefaultNotificationScheduler_Factory create(javax.inject.Provider<Context> provider, javax.inject.Provider<CurrentDateProvider> provider2, javax.inject.Provider<ScheduledNotificationsRepository> provider3, javax.inject.Provider<AlarmManager> provider4, javax.inject.Provider<PendingIntentProvider> provider5) {
        return new DefaultNotificationScheduler_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static DefaultNotificationScheduler newInstance(Context context, CurrentDateProvider currentDateProvider, ScheduledNotificationsRepository scheduledNotificationsRepository, AlarmManager alarmManager, PendingIntentProvider pendingIntentProvider) {
        return new DefaultNotificationScheduler(context, currentDateProvider, scheduledNotificationsRepository, alarmManager, pendingIntentProvider);
    }

    @Override
    public DefaultNotificationScheduler get() {
        // Every get resolves all five providers afresh. Whether the AlarmManager and repository
        // are shared between schedulers depends on what those providers return.
        return newInstance(this.contextProvider.get(), this.dateProvider.get(), this.scheduledNotificationsRepositoryProvider.get(), this.alarmManagerProvider.get(), this.pendingIntentProvider.get());
    }
}
