/*
 * Saved state of GeoHashTestOverlay's polyline geohash coroutine, which has six suspension points.
 * Its fields carry the points list, visited set, current hash, iterator, index and flag between
 * those points, and resuming calls expandHashes again.
 */
package app.dispatch3;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nl.talririx.fmcore.data.model.geohash.GeoHash;

@DebugMetadata(c = "nl.talririx.fmcore.overlays.GeoHashTestOverlay",
        f = "GeoHashTestOverlay.kt", l = {204, 206,
        218, 222, 224,
        231}, m = "getAllGeoHashesForPolyline")
public final class GeoHashPolylineContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object current;
    public List points;
    public Object element;
    public Set visited;
    public Boolean flag;
    public Iterator iterator;
    public int index;
    public GeoHash hash;
    public GeoHashTestOverlay overlay;
    public Collection collection;
    public final GeoHashTestOverlay owner;

    public GeoHashPolylineContinuation(GeoHashTestOverlay owner,
                                       ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit; the lower bits still hold which of the six points to resume at.
        this.label |= Integer.MIN_VALUE;
        return this.owner.expandHashes(null, 0, null, null, this);
    }
}
