package app.bottomsheet2;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.notification.PreferenceKeys;

import javax.inject.Inject;

@StabilityInferred(parameters = 0)
public final class BottomSheetViewModel extends ViewModel {
    public final Application application;
    /**
     * Starts at HIDE and the constructor sets HIDE again, so the first value seen is always HIDE.
     */
    public final wd.t1_2 visibility;
    public final wd.g1_2 visibilityFlow;

    @Inject
    public BottomSheetViewModel(Application application) {
        this.application = application;
        ProgressState progressState = ProgressState.HIDE;
        this.visibility = wd.u1_2.a(progressState);
        this.visibilityFlow = l3.b.a(this.visibility);
        wd.t1_2 mutableStateFlow = this.visibility;
        mutableStateFlow.setValue(progressState);
    }

    public final void hide() {
        this.visibility.setValue(ProgressState.HIDE);
        // Every call writes notificationPermissionShown as true, even when it is already set.
        PreferenceKeys.notificationPermissionShown.putBoolean(this.application, true);
    }
}
