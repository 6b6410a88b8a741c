package app.navigation4;

import settings.general.SettingsHomeViewModel;

/**
 * Boolean callback that forwards each value to setBannerVisible.
 */
public final class SettingToggleListener implements za.l {
    public final int variant;
    public final SettingsHomeViewModel settings;

    public SettingToggleListener(SettingsHomeViewModel settings, int variant) {
        this.variant = variant;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        // value must be a non-null Boolean. null fails on unboxing, and other types fail the cast.
        boolean booleanValue = (Boolean) value;
        // Every variant, unknown ones included, ends in the same call.
        switch (variant) {
            case 0:
                settings.setBannerVisible(booleanValue);
                return la.c0_2.a;
            default:
                settings.setBannerVisible(booleanValue);
                return la.c0_2.a;
        }
    }
}
