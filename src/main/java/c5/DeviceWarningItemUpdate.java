package c5;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Holder of a push intent that a bound service is processing (androidx.car.app.navigation.d,
 * kind 2): the intent and the result that completes once the service is done with it.
 */
public final class DeviceWarningItemUpdate {

    public static final class IntentRequest {
        public final Intent intent;
        public final TaskCompletionSource<Void> result = new TaskCompletionSource<>();

        public IntentRequest(Intent intent) {
            this.intent = intent;
        }
    }
}
