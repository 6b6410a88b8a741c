/*
 * Shared callback whose variant picks the job. Variant 0 stores a measured IntSize into the state.
 * Any other variant flips a Boolean state and copies the new value into
 * FeatureFlags.lastToggleValue.
 */
package app.autostart;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;

import app.car.callbacks.FeatureFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsStateUpdater implements Function1 {
    public final int variant;
    /**
     * For any nonzero variant this state must hold a Boolean, or the cast in invoke throws.
     */
    public final MutableState state;

    public SettingsStateUpdater(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    IntSize size = (IntSize) obj;
                    this.state.setValue(size);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Flip the stored flag and mirror it into the global setting
                    MutableState state = this.state;
                    state.setValue(!(Boolean) state.getValue());
                    // Read back after setValue, so the global gets the flipped value: false
                    // becomes true in both.
                    FeatureFlags.lastToggleValue = (Boolean) state.getValue();
                    return Unit.INSTANCE;
                }
        }
    }
}
