/*
 * Immutable UI state for the about screen, holding three flags: privacy logging, test manager, and
 * developer options visibility. copy$default builds a modified copy driven by a bitmask. The
 * toggle handlers use it to change one flag while keeping the others. Equality and hash code cover
 * all three flags.
 */
package about;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class AboutState {
    public final boolean isGdpr;
    public final boolean isTestManager;
    public final boolean developerOptionsIsVisible;

    public AboutState() {
        this(false, false, false);
    }

    public AboutState(boolean isGdpr, boolean isTestManager, boolean developerOptionsIsVisible) {
        this.isGdpr = isGdpr;
        this.isTestManager = isTestManager;
        this.developerOptionsIsVisible = developerOptionsIsVisible;
    }

    // Each set bit of mask keeps the current value of that field.
    public static AboutState copy$default(AboutState aboutState, boolean isGdpr, boolean isTestManager, int mask) {
        // When bit 4 of the mask is clear, the copy gets true for this flag, because no argument
        // supplies it.
        boolean developerOptionsIsVisible = true;
        boolean currentGdpr = aboutState.isGdpr;
        // Example with mask 14 (2|4|8): bit 1 is clear, so isGdpr takes the argument, while bits 2
        // and 4 keep isTestManager and developerOptionsIsVisible. Bit 8 is not read.
        if ((mask & 1) != 0) {
            isGdpr = currentGdpr;
        }
        boolean currentTestManager = aboutState.isTestManager;
        if ((mask & 2) != 0) {
            isTestManager = currentTestManager;
        }
        if ((mask & 4) != 0) {
            developerOptionsIsVisible = aboutState.developerOptionsIsVisible;
        }
        aboutState.getClass();
        return new AboutState(isGdpr, isTestManager, developerOptionsIsVisible);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AboutState)) {
            return false;
        }
        AboutState aboutState = (AboutState) other;
        if (this.isGdpr != aboutState.isGdpr) {
            return false;
        }
        if (this.isTestManager != aboutState.isTestManager) {
            return false;
        }
        return this.developerOptionsIsVisible == aboutState.developerOptionsIsVisible;
    }

    @Override
    public final int hashCode() {
        // The Integer.hashCode(0) term adds a constant 0 after the scaling by 31. For example,
        // with all three flags false (1237 each) the result is ((1237*31+1237)*31+1237)*31 =
        // 38078571.
        return Integer.hashCode(0) + ((Boolean.hashCode(this.isGdpr) * 31 + Boolean.hashCode(this.isTestManager)) * 31 + Boolean.hashCode(this.developerOptionsIsVisible)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AboutState(isGdpr=");
        sb.append(this.isGdpr);
        sb.append(", isTestManager=");
        sb.append(this.isTestManager);
        sb.append(", developerOptionsIsVisible=");
        // No field backs developerOptionsClickCount; the string always shows 0 for it.
        return sb.append(this.developerOptionsIsVisible).append(", developerOptionsClickCount=0)").toString();
    }
}
