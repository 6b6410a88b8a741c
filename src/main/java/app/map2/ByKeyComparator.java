package app.map2;

import java.util.Comparator;

import app.route2.NavigationRoute;

/**
 * Compares NavigationRoute values by getRemainingSeconds. Other types throw ClassCastException.
 */
public final class ByKeyComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        return b60.g.e(((NavigationRoute) a).getRemainingSeconds(), ((NavigationRoute) b).getRemainingSeconds());
    }
}
