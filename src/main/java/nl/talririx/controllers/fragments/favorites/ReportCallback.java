/*
 * Bus callback for FavoriteRoadsFragment: it stores the delivered map as that fragment's incidents
 * or road works, depending on kind, and then queues the debounced refresh.
 */
package nl.talririx.controllers.fragments.favorites;

import java.util.Map;

import rx.functions.Action1;

public final class ReportCallback<T> implements Action1 {

    // 0 updates the incidents, 1 the road works
    public final int kind;

    /**
     * Held as Object but always cast to FavoriteRoadsFragment, so any other target fails with a
     * ClassCastException on the first delivery.
     */
    public final Object target;

    public ReportCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void call(Object data) {
        switch(this.kind) {
            case 0: {
                Map incidents = (Map)data;
                ((FavoriteRoadsFragment)this.target).incidents = incidents;
                FavoriteRoadsFragment.queueUpdate2(((FavoriteRoadsFragment)this.target));
                return;
            }
            case 1: {
                Map roadWorks = (Map)data;
                ((FavoriteRoadsFragment)this.target).roadWorks = roadWorks;
                FavoriteRoadsFragment.queueUpdate2(((FavoriteRoadsFragment)this.target));
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
