/*
 * Injected view model for the force-speaker switch. It reads the stored preference into LiveData
 * at creation, and onCheckedChange writes the preference before updating that LiveData.
 */
package settings.general;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import android.app.NotificationManager;

import app.notification.AppPrefs;

import javax.inject.Inject;

@StabilityInferred(parameters = 0)
public final class SettingsViewModel extends ViewModel {
    public final Application application;
    public final MutableLiveData<Boolean> stateLiveData;

    @Inject
    public SettingsViewModel(Application application) {
        this.application = application;
        // Seeded from the stored preference, so the switch starts in the saved position.
        this.stateLiveData = new MutableLiveData<>(AppPrefs.getBooleanPref(application, AppPrefs.forceSpeaker));
    }

    /** Forces the phone speaker (or stops forcing it) and shows the switch so. */
    public final void onCheckedChange(boolean checked) {
        // LiveData.setValue must run on the main thread, so onCheckedChange must be called there.
        AppPrefs.setBooleanPref(application, AppPrefs.forceSpeaker, checked);
        stateLiveData.setValue(checked);
    }

    /** Whether the app may change the sound while do-not-disturb is on. */
    public final boolean getUserConsent() {
        NotificationManager manager = (NotificationManager) application.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // A null NotificationManager counts as no access.
        return manager != null && manager.isNotificationPolicyAccessGranted();
    }
}
