/*
 * Keeps the ads screen state in two flows: advertisementState, a MutableStateFlow of Boolean
 * seeded from the feature flag, and uiState, which combines that flag with a second flow through
 * AdsUiStateCollector. onEvent writes a toggle into both the stored preference and
 * advertisementState, and the new flag value makes the combined flow emit a new
 * AdvertisementUiState. AdvertisementUiState is a value type whose equality and hash use both of
 * its fields.
 */
package settings.general;

import android.app.Application;

import androidx.annotation.StringRes;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.featureflags.FeatureFlagsImpl;
import preference.PreferenceRepositoryService;
import settings.AppSettings;


import javax.inject.Inject;
import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * ViewModel for the ads settings screen.
 * Combines the ads flag with the UI state to expose whether ads are enabled and which description to show.
 */
@StabilityInferred(parameters = 0)
public final class SettingsAdsViewModel extends ViewModel
{
    public final Application application;
    public final FeatureFlagsImpl adsRepository;
    public final MutableStateFlow advertisementState;
    public final StateFlow<AdvertisementUiState> uiState;

    @Inject
    public SettingsAdsViewModel(Application application, FeatureFlagsImpl adsRepository)
    {
        this.application = application;
        this.adsRepository = adsRepository;
        // The flag is read once at construction; after that the value changes only through
        // onEvent.
        this.advertisementState = StateFlowKt.MutableStateFlow(Boolean.valueOf(adsRepository.isFlagAD(application)));
        // This local flow is not kept in a field, so it only gives combine its first value and
        // gives stateIn its initial value.
        MutableStateFlow<AdvertisementUiState> advertisement_uistate = StateFlowKt.MutableStateFlow(new AdvertisementUiState(0));
        // stateIn in viewModelScope keeps the upstream running for 5000 ms after the last
        // subscriber leaves and never expires the replayed value (Long.MAX_VALUE). Until the first
        // combined emission, collectors see the placeholder state (false, -1).
        this.uiState = FlowKt.stateIn(FlowKt.combine(this.advertisementState, advertisement_uistate, new AdsUiStateCollector(this, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), advertisement_uistate.getValue());

    }

    /** The ads switch: pro users store their choice (AppSettings.advertisementPreference) and see it; for others nothing changes. */
    public final void onEvent(SettingsAdvertisementEvent event)
    {
        // Only AdsToggled events are handled, and only while the permission state is true; any
        // other event, or a false permission state, leaves both the preference and the flow
        // unchanged.
        if (event instanceof SettingsAdvertisementEvent.AdsToggled && PreferenceRepositoryService.Companion.getPermissionState().getValue())
        {
            boolean enabled = ((SettingsAdvertisementEvent.AdsToggled) event).getEnabled();
            AppSettings.advertisementPreference.putBoolean(application, enabled);
            advertisementState.setValue(enabled);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class AdvertisementUiState
    {
        public final boolean advertisementEnabled;
        @StringRes
        public final int description;

        public AdvertisementUiState(boolean advertisementEnabled, @StringRes int description)
        {
            this.advertisementEnabled = advertisementEnabled;
            this.description = description;
        }

        /**
         * Placeholder state: ads off and no description resource.
         */
        public AdvertisementUiState()
        {
            this(false, -1);
        }

        public AdvertisementUiState(int i)
        {
            this(false, -1);
        }

        @Override
        public final boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            }

            if (!(other instanceof AdvertisementUiState))
            {
                return false;
            }

            AdvertisementUiState uiState = (AdvertisementUiState)other;
            return this.advertisementEnabled == uiState.advertisementEnabled && this.description == uiState.description;
        }

        @Override
        public final int hashCode()
        {
            // Example: enabled true and description 5 give 1231 * 31 + 5 = 38166, since
            // Boolean.hashCode(true) is 1231; equal states always hash the same because both
            // fields are used, as in equals.
            return Integer.hashCode(this.description) + (Boolean.hashCode(this.advertisementEnabled) * 31);
        }

        @Override
        public final String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("AdvertisementUIState(advertisementEnabled=");
            sb.append(advertisementEnabled);
            sb.append(", description=");
            sb.append(description);
            sb.append(')');
            return sb.toString();
        }

    }

}
