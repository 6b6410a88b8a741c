/*
 * Adapts a one-argument callback to SettingsHomeViewModel.setBannerVisible, keeping a mode value
 * that picks the switch branch.
 */
package app.navigation4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import settings.general.SettingsHomeViewModel;

public final class BooleanCallback implements Function1 {
    public final int mode;
    public final SettingsHomeViewModel target;

    public BooleanCallback(SettingsHomeViewModel target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        // The argument must be a non-null Boolean: any other type fails the cast, and null fails
        // on unboxing.
        boolean z = ((Boolean) obj).booleanValue();
        // Every mode forwards the value to the same setter.
        switch (i) {
            case 0:
                this.target.setBannerVisible(z);
                return Unit.INSTANCE;
            default:
                this.target.setBannerVisible(z);
                return Unit.INSTANCE;
        }
    }
}
