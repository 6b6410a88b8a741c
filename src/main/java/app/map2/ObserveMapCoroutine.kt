package app.map2

/**
 * Observe our map.
 */
class ObserveMapCoroutine(private val fragment: MapFragment) {

    /**
     * Suspends for as long as mutableState emits; every map value goes to MapCollector.
     */
    suspend fun run() {
        // Observe our map
        fragment.mapLibreMapFlow.collect(MapCollector(fragment))
    }

}
