package app.report.sheet;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.model.levels.FuelType;

/**
 * switchId picks the action, and owner and state must match it. 0 needs ReportBottomSheetViewModel and a
 * MutableState. Any other id needs a Function1 and a FuelType.
 */
public final class ActionRunner implements Function0 {
    public final int switchId;
    public final Object owner;
    public final Object state;

    public ActionRunner(int switchId, Object owner, Object state) {
        this.switchId = switchId;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                // The correction type is reset to NOTHING before the state flag is set to true.
                ReportBottomSheetViewModel.ReportCorrectionType type = ReportBottomSheetViewModel.ReportCorrectionType.NOTHING;
                ((ReportBottomSheetViewModel) this.owner).select(type);
                Boolean flag = Boolean.TRUE;
                ((MutableState) this.state).setValue(flag);
                return Unit.INSTANCE;
            default:
                ((Function1) this.owner).invoke((FuelType) this.state);
                return Unit.INSTANCE;
        }
    }
}
