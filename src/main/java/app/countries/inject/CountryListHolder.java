/*
 * Injectable holder that asks the BriviNoDao for its getDisabledCrossings flow once, at
 * construction, and keeps both the DAO and that flow.
 */
package app.countries.inject;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;

import app.valmelix.data.BriviNo;
import app.valmelix.data.BriviNoDao;

@StabilityInferred(parameters = 0)
public final class CountryListHolder {
    public final BriviNoDao repository;
    public final Flow<List<BriviNo>> countries;

    @Inject
    public CountryListHolder(BriviNoDao repository) {
        this.repository = repository;
        // Every reader of countries gets this same Flow object; the DAO method is not called
        // again.
        this.countries = repository.getDisabledCrossings();
    }
}
