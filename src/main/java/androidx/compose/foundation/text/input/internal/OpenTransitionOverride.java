/*
 * Sets the activity's open transition animations; type 0 is Activity.OVERRIDE_TRANSITION_OPEN, the
 * counterpart of the close override.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.Activity;

public final class OpenTransitionOverride {
    public static void overrideActivityTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overrideActivityTransition(0, enterAnim, exitAnim);
    }
}
