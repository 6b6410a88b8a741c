package app.geohash2;

import app.coroutines.CoroutineLauncher;
import app.eventbus.SubscriptionGroup;

import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.EmptyList;

import nl.talririx.fmcore.data.model.geohash.GeoHash;

public final class RelevantGeoHashManager {
    /**
     * Both fields point to the same flow, which starts as an empty list.
     */
    public static final MutableStateFlow mutableRelevantGeoHashes;
    public static final MutableStateFlow relevantGeoHashes;
    /** The same flow, typed for the report managers that read the current area. */
    public static final StateFlow<List<GeoHash>> sharedEventFlow;
    public static RelevantGeoHashManager instance;
    public final SubscriptionGroup geoHashTracker;
    /**
     * Starts at 0 and changes only after a turn of more than 30 degrees.
     */
    public float lastBearing;
    /**
     * Stays null until a geohash is assigned.
     */
    public GeoHash currentGeoHash;

    static {
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        mutableRelevantGeoHashes = stateFlow;
        relevantGeoHashes = stateFlow;
        sharedEventFlow = stateFlow;
    }

    public RelevantGeoHashManager() {
        geoHashTracker = new SubscriptionGroup();
    }

    /** A new 5-character geohash becomes the current one; its neighbours along the heading are published. */
    public final void updateRelevantGeoHashes(GeoHash geoHash) {
        currentGeoHash = geoHash;
        CoroutineLauncher.launch(Dispatchers.getDefault(), new RelevantGeoHashUpdateCoroutine(this, geoHash, null));
    }
}
