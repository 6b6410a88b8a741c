package nl.talririx.controllers.activities.route

import app.lookup.NavigationDestinationsSource

/**
 * Searches [text] in [source] and publishes the destinations found (destinationsLiveData, which
 * the route screen lists); isSearching is set while it runs. A failed search publishes no
 * destinations.
 */
suspend fun RouteActivityViewModel.search(text: String, source: NavigationDestinationsSource) {
    isSearching.postValue(true)
    val result = source.searchDestinations(text)
    destinationsLiveData.postValue(result.getOrDefault(emptyList()))
    isSearching.postValue(false)
}
