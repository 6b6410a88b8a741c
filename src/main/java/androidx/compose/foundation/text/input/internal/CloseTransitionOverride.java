/*
 * Sets the activity's close transition animations; type 1 is Activity.OVERRIDE_TRANSITION_CLOSE,
 * as opposed to 0 for opening.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.Activity;

public final class CloseTransitionOverride {
    public static void overrideActivityTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overrideActivityTransition(1, enterAnim, exitAnim);
    }
}
