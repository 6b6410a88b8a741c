// Stand-in for the Insider SDK's current user (not served): remembers who is logged in and the push
// opt-in, on the device only.
package com.useinsider.insider;

public final class InsiderUser {
    private InsiderIdentifiers identifiers;
    private boolean pushOptin;

    public synchronized void login(InsiderIdentifiers identifiers) {
        this.identifiers = identifiers;
    }

    public synchronized void logout() {
        identifiers = null;
        pushOptin = false;
    }

    public synchronized void setPushOptin(boolean optin) {
        pushOptin = optin;
    }

    public synchronized InsiderIdentifiers getIdentifiers() {
        return identifiers;
    }

    public synchronized boolean isPushOptin() {
        return pushOptin;
    }
}
