package app.suggest

import app.lookup.ChainedLookup

/**
 * Exposes a [ChainedLookup].
 */
interface SuggestDataProvider {

    /**
     * Returns the [ChainedLookup].
     */
    fun getDataSource3(): ChainedLookup
}
