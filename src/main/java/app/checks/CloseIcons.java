/*
 * Holds five close-mark drawable resource ids as Compose snapshot int states, the counterpart of
 * the check icons, so a ChecksState can pair one set of each.
 */
package app.checks;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class CloseIcons {
    /**
     * Setting a field's int value replaces that icon for the composables that read it from this
     * instance.
     */
    public final MutableIntState closeStrong = SnapshotIntStateKt.mutableIntStateOf(R.drawable.ic_close_strong);
    public final MutableIntState closeWeak = SnapshotIntStateKt.mutableIntStateOf(R.drawable.ic_close_weak);
    public final MutableIntState closeDefault = SnapshotIntStateKt.mutableIntStateOf(R.drawable.ic_close_default);
    public final MutableIntState closeStroke = SnapshotIntStateKt.mutableIntStateOf(R.drawable.ic_close_stroke);
    public final MutableIntState closePin = SnapshotIntStateKt.mutableIntStateOf(R.drawable.ic_close_pin);
}
