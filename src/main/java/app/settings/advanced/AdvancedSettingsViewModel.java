/*
 * View model for the advanced settings screen. It keeps a boolean state flow that is first filled
 * from the pro-status check and later refreshed from the same source's enabled check. The
 * confirm-exit preference is read as a flow and written in coroutines on the view model's scope. A
 * second state flow holding an AdvancedUIState is combined with the boolean flow through
 * UiStateCombiner.
 */
package app.settings.advanced;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import app.preferences.PreferencesRepository;
import prostatus.ProStatus;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class AdvancedSettingsViewModel extends ViewModel {
    public final Application application;
    public final ProStatus dataSource;
    public final Flow<Boolean> isProFlow;
    public final MutableStateFlow uiStateFlow;
    public final PreferencesRepository userPrefs;

    /**
     * Equality and hash depend only on isPro, so two states with the same flag compare equal. A
     * state flow holding one therefore does not re-emit an equal replacement.
     */
    @StabilityInferred(parameters = 1)
    public static final class AdvancedUIState {
        public final boolean isPro;

        public AdvancedUIState() {
            this(false);
        }

        public AdvancedUIState(boolean isPro) {
            this.isPro = isPro;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AdvancedUIState)) {
                return false;
            }
            return this.isPro == ((AdvancedUIState) obj).isPro;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.isPro);
        }

        @Override
        public final String toString() {
            return "AdvancedUIState(isPro=" + this.isPro + ")";
        }
    }

    @Inject
    public AdvancedSettingsViewModel(Application application, ProStatus dataSource, PreferencesRepository userPrefs) {
        this.application = application;
        this.dataSource = dataSource;
        this.userPrefs = userPrefs;
        // Seeded once from isPro at construction. Later writes come from
        // updateNotificationBlockerInfo, which stores isEnabled instead.
        MutableStateFlow createState = StateFlowKt.MutableStateFlow(Boolean.valueOf(dataSource.isPro(application)));
        this.uiStateFlow = createState;
        MutableStateFlow createState2 = StateFlowKt.MutableStateFlow(new AdvancedUIState(false));
        // Arity 3 covers the two flow values plus the continuation that combine hands to the
        // combiner.
        UiStateCombiner uiStateCombiner = new UiStateCombiner(3, null);
        // WhileSubscribed(5000, Long.MAX_VALUE) keeps upstream collection alive for 5 seconds
        // after the last subscriber leaves and never resets the cached value. The initial value is
        // the second flow's starting state, which has isPro false.
        FlowKt.stateIn(FlowKt.combine(createState, createState2, uiStateCombiner), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), createState2.getValue());
        this.isProFlow = userPrefs.confirmExit.asFlow();
    }

    /** Re-reads the state on resume: the user may have changed notification access in the system settings. */
    public final void updateNotificationBlockerInfo() {
        this.uiStateFlow.setValue(Boolean.valueOf(this.dataSource.isEnabled(this.application)));
    }

    /** Stores the "alert on exit" switch; the screen follows the stored value (isProFlow). */
    public final void updateAlertOptionHideWarningWithProtection(boolean value) {
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> this.userPrefs.confirmExit.save(value, continuation));
    }
}
