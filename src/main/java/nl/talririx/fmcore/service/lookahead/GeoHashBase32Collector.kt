package nl.talririx.fmcore.service.lookahead

import kotlinx.coroutines.flow.FlowCollector
import nl.talririx.fmcore.data.model.geohash.GeoHash

/** Converts each emitted collection of geohashes to their base32 strings before passing it on. */
class GeoHashBase32Collector(private val downstream: FlowCollector<List<String>>) : FlowCollector<Collection<GeoHash>> {
    override suspend fun emit(value: Collection<GeoHash>) {
        // Each upstream collection becomes one list in its iteration order. Empty input still
        // emits an empty list.
        val base32Items = value.map { it.toBase32() }
        downstream.emit(base32Items)
    }
}
