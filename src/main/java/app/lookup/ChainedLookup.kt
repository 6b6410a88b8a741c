package app.lookup

import nl.talririx.fmcore.models.data.destinations.Destination
import app.contacts.ContactDestinationSource

/**
 * [NavigationDestinationsSource] that queries a primary search source first and the fallback
 * afterwards. When both succeed, their results are concatenated with the primary results first.
 *
 * If the primary fails, the fallback result is returned as is. If only the fallback fails,
 * the primary result is returned.
 */
class ChainedLookup(
    private val primary: ContactDestinationSource,
    private val fallback: ProviderLookup,
) : NavigationDestinationsSource {

    override suspend fun searchDestinations(query: String): Result<List<Destination>> {
        val primaryResult = primary.searchDestinations(query)
        // The fallback is queried even when the primary succeeds, because a success needs both
        // lists. The two calls run one after the other, not in parallel.
        val fallbackResult = fallback.searchDestinations(query)

        // If the primary search failed, return the fallback result, whatever it is.
        if (primaryResult.isFailure) {
            return fallbackResult
        }
        // Only the fallback failed: keep the primary result.
        if (fallbackResult.isFailure) {
            return primaryResult
        }

        val primaryList = primaryResult.getOrDefault(emptyList())
        val fallbackList = fallbackResult.getOrDefault(emptyList())

        // No deduplication is done, so a destination found by both sources appears twice.
        return Result.success(primaryList + fallbackList)
    }
}
