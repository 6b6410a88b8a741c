/*
 * Holds five check-mark drawable resource ids, each in its own Compose snapshot int state, so
 * composables that read a field recompose when code swaps the id stored there.
 */
package app.checks;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class CheckIcons {
    /**
     * Each field starts at its matching drawable and can be reassigned at runtime.
     */
    public final MutableIntState checkStrong = SnapshotIntStateKt.mutableIntStateOf(R.drawable.ic_check_strong);
    public final MutableIntState checkWeak = SnapshotIntStateKt.mutableIntStateOf(R.drawable.ic_check_weak);
    public final MutableIntState checkDefault = SnapshotIntStateKt.mutableIntStateOf(R.drawable.ic_check_default);
    public final MutableIntState checkStroke = SnapshotIntStateKt.mutableIntStateOf(R.drawable.ic_check_stroke);
    public final MutableIntState checkPin = SnapshotIntStateKt.mutableIntStateOf(R.drawable.ic_check_pin);
}
