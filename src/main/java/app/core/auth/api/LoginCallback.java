package app.core.auth.api;

/**
 * Hears how a log-in ended: success, and a code (0 signed in, 1 signed in with a new account,
 * 201 failed; the codes of account2.GoogleSignInCallback).
 */
public interface LoginCallback {
    void onLoginResult(boolean success, int code);
}
