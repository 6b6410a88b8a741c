package app.core.auth.api;

import android.app.Activity;
import android.content.Intent;

/** The app's log-in service as the first-generation screens reach it (LoginServices.get). */
public interface LoginService {
    /** A sign-in screen's result that [activity] received; [callback] hears how the log-in ended. */
    void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, LoginCallback callback);
}
