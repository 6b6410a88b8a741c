package app.shared.ui.controllers.favorites;

import nl.talririx.controllers.fragments.favorites.FavoriteRoadsFragment;

/** A report bus changed: the favourite-road screen rebuilds its list (FavoriteRoadsFragment.queueUpdate2). */
public final class RefreshRunnable implements Runnable {
    public final FavoriteRoadsFragment fragment;

    public RefreshRunnable(FavoriteRoadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshList();
    }
}
