/*
 * Saved state for the preferences object's routine that removes items older than one year. It
 * keeps the owning preferences, a date-time, the last result and the label across suspension
 * points. When resumed, it calls that routine on the owner again and passes itself.
 */
package app.preferences2;

import java.time.LocalDateTime;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.preferences.UserWhatsNewStatsPreferences", f = "UserWhatsNewStatsPreferences.kt", l = {62, 64, 66, 67, 69, 70, 72, 74, 76, 77}, m = "removeAllItemsBefore1Year")
public final class RemoveItemsBefore1YearContinuation extends ContinuationImpl {
    public UserWhatsNewStatsPreferences preferences;
    public LocalDateTime dateTime;
    public Object result;
    public int label;
    public final UserWhatsNewStatsPreferences owner;

    public RemoveItemsBefore1YearContinuation(UserWhatsNewStatsPreferences userWhatsNewStatsPreferences, ContinuationImpl continuation) {
        super(continuation);
        // The owner is set once at creation, so every resume returns to the same preferences
        // instance.
        this.owner = userWhatsNewStatsPreferences;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspend function resumes with this continuation.
        int i = label;
        int i2 = i | Integer.MIN_VALUE;
        this.label = i2;
        return this.owner.removeAllItemsBefore1Year(this);
    }
}
