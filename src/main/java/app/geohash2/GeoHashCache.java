/*
 * Hands out one EventBus per integer key, created on first request and cached in a lazily built
 * map. Every key requested is also noted in a lazily built set. The set and the map each use their
 * own lock, so recording a key and looking up its bus are two separate steps rather than one
 * atomic one.
 */
package app.geohash2;

import java.util.HashMap;
import java.util.HashSet;

import app.eventbus.EventBus;
import kotlin.Lazy;
import kotlin.LazyKt;

import nl.talririx.fmcore.data.model.geohash.GeoHash;

import norsavex.ActionSupplier;
import norsavex.DestinationLambda;

public final class GeoHashCache {
    public static final Lazy geoHashCache$delegate;
    public static final Lazy seenHashes$delegate;

    static {
        seenHashes$delegate = LazyKt.lazy(new ActionSupplier(7));
        geoHashCache$delegate = LazyKt.lazy(new DestinationLambda(10));
    }

    /** The precisions asked for so far, filled by {@link #getGeoHash(int)}. */
    public static final Lazy<HashSet<Integer>> getSeenHashes() {
        return (Lazy<HashSet<Integer>>) seenHashes$delegate;
    }

    public static final EventBus<GeoHash> getGeoHash(int geoHash) {
        HashSet seen = (HashSet) seenHashes$delegate.getValue();
        synchronized (seen) {
            seen.add(geoHash);
        }
        HashMap cache = (HashMap) geoHashCache$delegate.getValue();
        synchronized (cache) {
            EventBus<GeoHash> eventBus = (EventBus) cache.get(geoHash);
            if (eventBus != null) return eventBus;
            // For key 5 the bus is named GeoHash5; a later call with 5 finds it in the map and
            // gets this same instance back.
            EventBus<GeoHash> created = new EventBus<>("GeoHash" + geoHash, 0);
            cache.put(geoHash, created);
            return created;
        }
    }
}
