package app.talvera.ui

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import nl.talririx.views.SearchLayout
import search.SearchCallback

/**
 * The search bar's text changes as a flow of queries (DestinationBottomSheet collects it). The
 * bar's searchCallback sends each text, the empty string included; it is cleared when collection
 * stops.
 */
fun SearchLayout.performSearch(): Flow<String> = callbackFlow {
    searchCallback = SearchCallback { trySend(it) }
    awaitClose { searchCallback = null }
}
