/*
 * Adapts a flow of geohash collections into a flow of base32 string lists.
 */
package nl.talririx.fmcore.service.lookahead

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.talririx.fmcore.data.model.geohash.GeoHash

class GeoHashBase32Flow(private val upstream: Flow<Collection<GeoHash>>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        // Conversion runs lazily, once per upstream emission, and only while this flow is being
        // collected.
        upstream.collect(GeoHashBase32Collector(collector))
    }
}
