package app.main.controllers.fragments.base.map;

import nl.talririx.controllers.fragments.base.map.BaseMapFragment;

/** The delayed hide that postHideOverlay posts: fades the map controls out. */
public final class PostHideOverlayRunnable implements Runnable {
    public final BaseMapFragment fragment;

    public PostHideOverlayRunnable(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.hideOverlay();
    }
}
