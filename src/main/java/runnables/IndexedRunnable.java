package runnables;

import android.view.View;

import app.core.AppPrefs;

/**
 * Runnables R8 merged into one class; kind picks the body. Kind 2: the C-ITS base URL screen's
 * "Default" row (its view and fragment) forgets the chosen base URL, so the C-ITS connection uses
 * its default again (as the about screen's default row does).
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                AppPrefs.citsBaseUrl.putString(((View) first).getContext(), null);
                return;
            default:
                throw new IllegalStateException("IndexedRunnable kind " + kind);
        }
    }
}
