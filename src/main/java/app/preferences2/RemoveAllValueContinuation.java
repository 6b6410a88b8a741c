/*
 * Saved state for a suspending preference operation that removes a set of values. It keeps the
 * preference, the value set, the last result and the resume label. When resumed, it calls the
 * extension function again with itself as the continuation.
 */
package app.preferences2;

import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.preferences.Preference_ExtensionsKt", f = "Preference+Extensions.kt", l = {24, 28}, m = "removeAllValue")
public final class RemoveAllValueContinuation extends ContinuationImpl {
    public Preference preference;
    public Set values;
    public Object result;
    public int label;

    // Not meant to be called; always throws.
    public RemoveAllValueContinuation() {
        super(null);
        throw null;
    }

    public RemoveAllValueContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result from the last suspension point is stored before the function is called again,
        // so the resumed call can read it.
        this.result = obj;
        // Flag the label so the suspend function resumes with this continuation.
        int i = label;
        int i2 = i | Integer.MIN_VALUE;
        this.label = i2;
        return PreferenceExtensionsKt.removeValues(null, null, this);
    }
}
