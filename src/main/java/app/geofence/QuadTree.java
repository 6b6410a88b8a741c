package app.geofence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import app.fencesync.removal.FenceIdFilter;

/**
 * A fence sits in the deepest node whose box holds its whole bounding box, so fences crossing a
 * center line stay in the parent.
 */
public final class QuadTree {
    // fences stored directly in this node
    public final LinkedList<Geofence> fences = new LinkedList<Geofence>();
    // south-west and north-east corners of this node
    public final LatLng2 min, max;
    // depth at which fences stay in a node without splitting, and fences per node before splitting
    public final int capacity, maxFences;
    // the four child quadrants, created on demand
    public final QuadTree[] children = new QuadTree[]{null, null, null, null};
    // center of this node
    public final double centerLat, centerLng;
    // rectangle of this node, used for distance checks
    public final Geofence boundsFence;

    public QuadTree(LatLng2 min, LatLng2 max, int capacity, int maxFences) {
        this.min = min;
        this.max = max;
        this.capacity = capacity;
        this.centerLat = (min.latitude + max.latitude) / 2;
        this.centerLng = (min.longitude + max.longitude) / 2;
        this.maxFences = maxFences;
        boundsFence = createBoundsFence(min, max);
    }

    private Geofence createBoundsFence(LatLng2 min, LatLng2 max) {
        LatLng2 c1 = new LatLng2(min.latitude, min.longitude);
        LatLng2 c2 = new LatLng2(min.latitude, max.longitude);
        LatLng2 c3 = new LatLng2(max.latitude, max.longitude);
        LatLng2 c4 = new LatLng2(max.latitude, min.longitude);
        // The fifth corner closes the ring so that distanceTo and contains see all four edges.
        LatLng2 c5 = new LatLng2(min.latitude, min.longitude);
        ArrayList<LatLng2> corners = new ArrayList<LatLng2>(5);
        corners.add(c1);
        corners.add(c2);
        corners.add(c3);
        corners.add(c4);
        corners.add(c5);
        return new Geofence(corners, "nodeRepresentation", "NodeRepresentationCountry");
    }

    /**
     * Branch and bound: a child is searched only if its rectangle is no farther than the best so
     * far. A point inside a rectangle is at distance zero, so that child is always searched.
     */
    public final NearestFence findNearest(NearestFence result, LatLng2 point) {
        for (Geofence fence : fences) {
            double distance = fence.distanceTo(point);
            if (distance < result.distance) {
                result.fence = fence;
                result.distance = distance;
            }
        }
        for (QuadTree child : children) {
            if (child != null && child.boundsFence.distanceTo(point) <= result.distance) {
                result = child.findNearest(result, point);
            }
        }
        return result;
    }

    public final Geofence findContaining(LatLng2 point) {
        // Bounds are inclusive, so a point on a center line can match in two children, and the
        // first one wins.
        if (!(point.latitude >= min.latitude && point.latitude <= max.latitude && point.longitude >= min.longitude && point.longitude <= max.longitude)) {
            return null;
        }
        // With overlapping fences, the one stored highest and earliest wins.
        for (Geofence fence : fences) {
            if (fence.contains(point)) {
                return fence;
            }
        }
        for (QuadTree child : children) {
            if (child != null) {
                Geofence result = child.findContaining(point);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Adds the fences of this node and of all its descendants to the given list.
     */
    public final void collectFences(LinkedList<Geofence> geofences) {
        geofences.addAll(fences);
        for (QuadTree child : children) {
            if (child != null) {
                child.collectFences(geofences);
            }
        }
    }

    /**
     * Fences with a null label never match. A child is pruned only after its own subtree was
     * pruned, so emptied chains collapse in one pass. This node itself is never removed.
     */
    public final void removeMatching(FenceIdFilter predicate) {
        Iterator<Geofence> iterator = fences.iterator();
        while (iterator.hasNext()) {
            // predicate.label must be non-null, or this throws as soon as a fence is present.
            if (predicate.label.equals(iterator.next().label)) {
                iterator.remove();
            }
        }
        for (int i = 0; i < children.length; i++) {
            QuadTree child = children[i];
            if (child != null) {
                child.removeMatching(predicate);
                if (child.fences.isEmpty()) {
                    boolean hasChildren = false;
                    for (QuadTree childOfChild : child.children) {
                        if (childOfChild != null) {
                            hasChildren = true;
                            break;
                        }
                    }
                    if (!hasChildren) {
                        children[i] = null;
                    }
                }
            }
        }
    }

    // inserts the fence into this node or one of its children; false if it lies outside this node
    public final boolean insert(Geofence fence, int depth) {
        // Tests the fence's bounding box, inclusive at the node edges.
        if (!(fence.minLat >= min.latitude && fence.maxLat <= max.latitude && fence.minLng >= min.longitude && fence.maxLng <= max.longitude)) {
            return false; // the fence is not within the bounds of this node
        }
        // at the maximum depth fences stay in this node
        if (depth >= capacity) {
            fences.add(fence);
            return true;
        }

        boolean hasChild = false;
        for (QuadTree child : children) {
            if (child != null) {
                hasChild = true;
                break;
            }
        }
        // Only a leaf splits. Once children exist, a fence fitting no child stays here, regardless
        // of maxFences.
        if (!hasChild) {
            if (fences.size() < maxFences) {
                fences.add(fence);
                return true;
            }
            // node is full: move the stored fences into children where they fit
            Iterator<Geofence> iterator = fences.iterator();
            while (iterator.hasNext()) {
                Geofence child = iterator.next();
                if (insertIntoChild(child, depth)) {
                    iterator.remove();
                }
            }
        }
        // LinkedList.add always returns true, so once the box check passes, insert reports true.
        return insertIntoChild(fence, depth) || fences.add(fence);
    }

    // tries the children in order, creating missing ones; a new child that can't take the fence is dropped again
    public final boolean insertIntoChild(Geofence fence, int depth) {
        for (int i = 0; i < children.length; ++i) {
            QuadTree child = children[i];
            if (child == null) {
                // Quadrants: 0 south-west, 1 south-east, 2 north-east, 3 north-west.
                switch (i) {
                    case 0:
                        children[i] = new QuadTree(new LatLng2(min.latitude, min.longitude), new LatLng2(centerLat, centerLng), capacity, maxFences);
                        break;
                    case 1:
                        children[i] = new QuadTree(new LatLng2(min.latitude, centerLng), new LatLng2(centerLat, max.longitude), capacity, maxFences);
                        break;
                    case 2:
                        children[i] = new QuadTree(new LatLng2(centerLat, centerLng), new LatLng2(max.latitude, max.longitude), capacity, maxFences);
                        break;
                    case 3:
                        children[i] = new QuadTree(new LatLng2(centerLat, min.longitude), new LatLng2(max.latitude, centerLng), capacity, maxFences);
                        break;
                }
                // Tried one level deeper; a fresh child that rejects the fence is discarded, so no
                // empty child is kept.
                if (children[i].insert(fence, depth + 1)) {
                    return true;
                }
                children[i] = null;
            } else if (child.insert(fence, depth + 1)) {
                return true;
            }
        }
        return false;
    }
}
