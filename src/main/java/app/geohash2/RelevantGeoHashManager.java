package app.geohash2;

import app.eventbus.SubscriptionGroup;

import flow.internal.t1_2;
import flow.internal.u1_2;

import collections.EmptyList;

import nl.talririx.fmcore.data.model.geohash.GeoHash;

public final class RelevantGeoHashManager {
    /**
     * Both fields point to the same flow, which starts as an empty list.
     */
    public static final t1_2 mutableRelevantGeoHashes;
    public static final t1_2 relevantGeoHashes;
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
        t1_2 stateFlow = u1_2.a(EmptyList.INSTANCE);
        mutableRelevantGeoHashes = stateFlow;
        relevantGeoHashes = stateFlow;
    }

    public RelevantGeoHashManager() {
        geoHashTracker = new SubscriptionGroup();
    }
}
