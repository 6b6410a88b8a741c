package app.lookup

import nl.talririx.fmcore.models.data.destinations.Destination
import android.os.Build
import app.compat.LegacyPlatformServiceProvider
import app.compat.PlatformService
import app.di2.ScopedFactory
import app.navigation2.DestinationSearchDataSource
import app.platform.PlatformServiceProvider
import geocoding.GeocodingSearch

/**
 * [NavigationDestinationsSource] that tries the primary request and falls back to the
 * second request when the primary fails.
 * As a [ScopedFactory] it provides the [PlatformService] that matches the device's API level.
 */
class ProviderLookup(private val ghRequest: Any, private val fallbackRequest: Any) : NavigationDestinationsSource, ScopedFactory<PlatformService> {

    /**
     * ghRequest must be a DestinationSearchDataSource and fallbackRequest a GeocodingSearch, or
     * these casts throw ClassCastException. The fallback runs only when the primary fails, and its
     * result, even a failure, replaces the primary error.
     */
    override suspend fun searchDestinations(query: String): Result<List<Destination>> {
        // Try primary request.
        val result = (ghRequest as DestinationSearchDataSource).searchDestinations(query)
        if (result.isSuccess) {
            return result
        }
        // If the primary request fails, fall back to the second one.
        return (fallbackRequest as GeocodingSearch).searchDestinations(query)
    }

    /**
     * Only the cast for the current API level runs. Each argument needs its provider type only on
     * devices that take that branch.
     */
    override fun get(): PlatformService {
        // Below API 24 the legacy provider is used
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            (ghRequest as LegacyPlatformServiceProvider).get()
        } else {
            (fallbackRequest as PlatformServiceProvider).get()
        }
    }
}
