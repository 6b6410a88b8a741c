package app.main.controllers.fragments.base.map;

import nl.talririx.controllers.fragments.base.map.BaseMapFragment;

/** The hide timer ran out (posted to the overlay view from the timer's thread): the controls fade out. */
public final class TimerHideRunnable implements Runnable {
    public final BaseMapFragment fragment;

    public TimerHideRunnable(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.hideOverlay();
    }
}
