package nl.talririx.controllers.fragments.smiley;

import android.util.Log;

import java.util.List;

/**
 * The smiley lists' grid note (an R8 outline in the compiled fragments, called with the items, the
 * item width in pixels and the column count just before the list is shown): it logs the grid the
 * list is laid out in.
 */
public final class SmileyGridLog {
    private static final String TAG = "SelectSmiley";

    private SmileyGridLog() {
    }

    public static void logGrid(List<?> items, int itemWidthPx, int columns) {
        Log.d(TAG, "items: " + items.size() + ", item width: " + itemWidthPx + "px, columns: " + columns);
    }
}
