package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextCall implements Function2 {
    public final String text;
    public final int changedFlags;
    public final int defaultFlags;

    public TextCall(String text, int changedFlags, int defaultFlags) {
        this.text = text;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Here defaultFlags, not changedFlags, gets the forced bit and is passed last.
        // changedFlags goes to deviceNotificationMessage unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
        AppTopMessageKt.deviceNotificationMessage(this.text, composer, this.changedFlags, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
