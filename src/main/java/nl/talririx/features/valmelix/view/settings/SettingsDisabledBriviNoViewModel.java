/*
 * Holds a BriviNoRepository supplied through its injected constructor and republishes two of its
 * StateFlows for the settings fragment; it adds no state or logic of its own.
 */
package nl.talririx.features.valmelix.view.settings;

import androidx.lifecycle.ViewModel;

import app.valmelix.data.BriviNo;

import app.valmelix.data.BriviNoRepository;

import java.util.List;

import javax.inject.Inject;

import kotlinx.coroutines.flow.StateFlow;

/**
* This viewmodel exposes the disabled and recently passed countries of the border crossing repository
* */
public final class SettingsDisabledBriviNoViewModel extends ViewModel {
    public final BriviNoRepository repository;

    public final StateFlow<List<BriviNo>> disabledCountries;

    public final StateFlow<List<BriviNo>> recentlyPastCountries;

    @Inject
    public SettingsDisabledBriviNoViewModel(BriviNoRepository briviNoRepository) {
        this.repository = briviNoRepository;
        // Both fields refer to the repository's own flow objects, so every value those flows hold
        // is seen here unchanged.
        this.disabledCountries = briviNoRepository.disabledCountries;
        this.recentlyPastCountries = briviNoRepository.recentlyPastCountries;
    }
}
