/*
 * Holds the suspended state of DefaultEndOfTripNotificationManager.getTrafficCamNotification: the
 * saved context and preferences, the last result and the resume label. When resumed, it stores the
 * incoming result and calls that method again, passing itself as the continuation.
 */
package app.notifications;

import android.content.Context;

import app.preferences2.AppPreferences;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.managers.notification.DefaultEndOfTripNotificationManager", f = "DefaultEndOfTripNotificationManager.kt", l = {335, 335, 336}, m = "getTrafficCamNotification")
public final class TrafficCamNotificationContinuation extends ContinuationImpl {
    public Context context;
    public AppPreferences notificationData;
    public Object result;
    // Records which suspension point to continue from. The sign bit is also used as a marker that
    // a resume is in progress.
    public int resumeLabel;
    public final DefaultEndOfTripNotificationManager manager;

    public TrafficCamNotificationContinuation(DefaultEndOfTripNotificationManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks the coming call as a resume through this object, so the
        // method picks up its saved state instead of starting fresh.
        this.resumeLabel |= Integer.MIN_VALUE;
        return DefaultEndOfTripNotificationManager.getTrafficCamNotification(this.manager, null, this);
    }
}
