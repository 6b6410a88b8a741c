// Stand-in for the Insider SDK (com.useinsider:insider, not served), a marketing/analytics service.
// It lets the code run: the current user, events and exceptions are kept or logged on the device and
// sent nowhere.
package com.useinsider.insider;

import android.util.Log;

public final class Insider {
    static final String TAG = "Insider";

    public static final Insider Instance = new Insider();

    private final InsiderUser currentUser = new InsiderUser();

    private Insider() {
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    /** Starts an event; its parameters are added on the returned event and build() logs it. */
    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(name);
    }

    public void putException(Throwable throwable) {
        Log.w(TAG, "exception", throwable);
    }
}
