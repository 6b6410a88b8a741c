package app.navigation4;

import settings.general.SettingsHomeViewModel;

import la.c0_2;

import za.l;

public final class BooleanToggleAction implements l {
    public final int kind;
    public final SettingsHomeViewModel $callbacks;

    public BooleanToggleAction(SettingsHomeViewModel settingsHomeViewModel, int kind) {
        this.kind = kind;
        this.$callbacks = settingsHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Boolean
        // argument.
        boolean booleanValue = (Boolean) obj;
        switch (kind) {
            case 0:
                this.$callbacks.setBannerVisible(booleanValue);
                return c0_2.a;
            default:
                this.$callbacks.setBannerVisible(booleanValue);
                return c0_2.a;
        }
    }
}
