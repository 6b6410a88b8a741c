/*
 * Supplies an AlarmManager to Dagger by handing a Context to AlarmManagerModule's shared INSTANCE.
 * get reads the context provider on every call. The static provideAlarmManager rejects a null
 * result through Dagger's Preconditions, which throws rather than let null reach an injected
 * field.
 */
package nl.talririx.local_notifications.di;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class AlarmManagerModule_ProvideAlarmManagerFactory implements Factory {
    private final javax.inject.Provider<Context> contextProvider;

    public AlarmManagerModule_ProvideAlarmManagerFactory(javax.inject.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AlarmManagerModule_ProvideAlarmManagerFactory create(javax.inject.Provider<Context> provider) {
        return new AlarmManagerModule_ProvideAlarmManagerFactory(provider);
    }

    public static AlarmManager provideAlarmManager(Context context) {
        AlarmManager alarmManager = AlarmManagerModule.INSTANCE.provideAlarmManager(context);
        Preconditions.checkNotNullFromProvides(alarmManager);
        return alarmManager;
    }

    @Override
    public AlarmManager get() {
        return provideAlarmManager(this.contextProvider.get());
    }
}
