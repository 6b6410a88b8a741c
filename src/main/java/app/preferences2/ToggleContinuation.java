/*
 * Saved state for a suspending preference toggle. It keeps the preference, the last result and the
 * label, and each time it is resumed it calls the toggle extension again with itself as the
 * continuation.
 */
package app.preferences2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "nl.talririx.fmcore.preferences.Preference_ExtensionsKt", f = "Preference+Extensions.kt", l = {4, 4}, m = "toggle")
public final class ToggleContinuation extends ContinuationImpl {
    public Preference preference;
    public Object result;
    public int label;

    // Not meant to be called; always throws.
    public ToggleContinuation() {
        super(null);
        throw null;
    }

    public ToggleContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Storing the result first lets the resumed call pick up the value produced at the point
        // where it suspended.
        this.result = obj;
        // Flag the label so the suspend function resumes with this continuation.
        int i = label;
        int i2 = i | Integer.MIN_VALUE;
        this.label = i2;
        return PreferenceExtensionsKt.toggleValue(null, this);
    }
}
