package app.navigation4;

import settings.general.SettingsHomeViewModel;

/**
 * Behaves like SettingToggleListener: the boolean goes to setBannerVisible whatever the variant.
 * Routes also keep an instance as their callbacks field.
 */
public final class SettingToggleCallback implements za.l {
    public final int variant;
    public final SettingsHomeViewModel settings;

    public SettingToggleCallback(SettingsHomeViewModel settings, int variant) {
        this.variant = variant;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        // value must be a non-null Boolean, or the unboxing or cast throws.
        boolean booleanValue = (Boolean) value;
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
