package settings.general;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.notification.PrefUtils;

import javax.inject.Inject;

@StabilityInferred(parameters = 0)
public final class SettingsViewModel extends ViewModel {
    public final Application application;
    public final MutableLiveData<Boolean> stateLiveData;

    @Inject
    public SettingsViewModel(Application application) {
        this.application = application;
        // Seeded once from the forceSpeaker preference at construction. Later preference writes
        // reach this LiveData only if something sets it.
        this.stateLiveData = new MutableLiveData<>(PrefUtils.getBooleanPref(application, PrefUtils.forceSpeaker));
    }
}
