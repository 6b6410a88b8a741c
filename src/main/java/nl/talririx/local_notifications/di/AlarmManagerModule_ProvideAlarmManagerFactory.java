package nl.talririx.local_notifications.di;

import android.app.AlarmManager;
import android.content.Context;

import types.jvm.CoroutinesKt;

import factories.Provider2;

public final class AlarmManagerModule_ProvideAlarmManagerFactory implements Provider2 {
    private final javax.inject.Provider<Context> contextProvider;

    public AlarmManagerModule_ProvideAlarmManagerFactory(javax.inject.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AlarmManagerModule_ProvideAlarmManagerFactory create(javax.inject.Provider<Context> provider) {
        return new AlarmManagerModule_ProvideAlarmManagerFactory(provider);
    }

    /**
     * Static, so a caller with a Context can bypass get(). The module's result still goes through
     * checkProvidesResultNotNull before it is returned.
     */
    public static AlarmManager provideAlarmManager(Context context) {
        AlarmManager alarmManager = AlarmManagerModule.INSTANCE.provideAlarmManager(context);
        CoroutinesKt.checkProvidesResultNotNull(alarmManager);
        return alarmManager;
    }

    @Override
    public AlarmManager get() {
        return provideAlarmManager(this.contextProvider.get());
    }
}
